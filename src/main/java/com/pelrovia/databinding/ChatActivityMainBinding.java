/*
 * Binds the chat_activity_main layout, whose root is a SizeNotifierRelativeLayout, with a bottom
 * LinearLayout, an EditText, a ListView and an ImageView beneath it. inflate builds the tree and
 * calls bind, which resolves four children by ID and reuses the root itself as the chatLayout
 * field. The first missing child stops binding and raises an exception naming its ID. Instances
 * come only from bind, so each field is non-null.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;
import com.pelrovia.widget.SizeNotifierRelativeLayout;

public final class ChatActivityMainBinding implements ViewBinding {
  /**
   * Same object as chatLayout; both fields refer to the root view.
   */
  @NonNull
  private final SizeNotifierRelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomlayout;

  @NonNull
  public final EditText chatEditText1;

  /**
   * Not a child: bind assigns the root itself here, so chatLayout == getRoot() for every instance.
   */
  @NonNull
  public final SizeNotifierRelativeLayout chatLayout;

  @NonNull
  public final ListView chatListView;

  @NonNull
  public final ImageView enterChat1;

  private ChatActivityMainBinding(@NonNull SizeNotifierRelativeLayout rootView,
      @NonNull LinearLayout bottomlayout, @NonNull EditText chatEditText1,
      @NonNull SizeNotifierRelativeLayout chatLayout, @NonNull ListView chatListView,
      @NonNull ImageView enterChat1) {
    this.rootView = rootView;
    this.bottomlayout = bottomlayout;
    this.chatEditText1 = chatEditText1;
    this.chatLayout = chatLayout;
    this.chatListView = chatListView;
    this.enterChat1 = enterChat1;
  }

  @Override
  @NonNull
  public SizeNotifierRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the SizeNotifierRelativeLayout itself. When
    // attachToParent is true, parent must be non-null, because addView is called on it next.
    View root = inflater.inflate(R.layout.chat_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bottomlayout, chat_edit_text1, chat_list_view, enter_chat1. After a break, id
    // holds the ID that failed, for example R.id.chat_list_view when only the first two resolved.
    missingId: {
      id = R.id.bottomlayout;
      LinearLayout bottomlayout = rootView.findViewById(id);
      if (bottomlayout == null) {
        break missingId;
      }

      id = R.id.chat_edit_text1;
      EditText chatEditText1 = rootView.findViewById(id);
      if (chatEditText1 == null) {
        break missingId;
      }

      // chatLayout is the root's own ID, so it is taken by casting rootView instead of searching.
      // A root of another type throws ClassCastException here, before the remaining lookups run.
      SizeNotifierRelativeLayout chatLayout = (SizeNotifierRelativeLayout) rootView;

      id = R.id.chat_list_view;
      ListView chatListView = rootView.findViewById(id);
      if (chatListView == null) {
        break missingId;
      }

      id = R.id.enter_chat1;
      ImageView enterChat1 = rootView.findViewById(id);
      if (enterChat1 == null) {
        break missingId;
      }

      // The root is cast once more for the rootView field; at this point it is known to succeed,
      // since the same cast above already passed.
      return new ChatActivityMainBinding((SizeNotifierRelativeLayout) rootView, bottomlayout,
          chatEditText1, chatLayout, chatListView, enterChat1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
