/*
 * Keeps typed references to the five views of the chat_user1_item layout, so callers reach them as
 * fields instead of searching the view tree each time. Both inflate overloads end in bind. bind
 * finds each required child under the root, casts the root to RelativeLayout and hands everything
 * to the private constructor. If any child is absent, binding stops with a NullPointerException
 * that names it, so a returned binding has every field non-null and tied to the tree it came from.
 */
package com.pelrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrovia.R;

public final class ChatUser1ItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout cardcstatus;

  @NonNull
  public final TextView chatCompanyReplyAuthor;

  @NonNull
  public final LinearLayout chatCompanyReplyText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView timeText;

  private ChatUser1ItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout cardcstatus, @NonNull TextView chatCompanyReplyAuthor,
      @NonNull LinearLayout chatCompanyReplyText, @NonNull TextView messageText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.cardcstatus = cardcstatus;
    this.chatCompanyReplyAuthor = chatCompanyReplyAuthor;
    this.chatCompanyReplyText = chatCompanyReplyText;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatUser1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no LayoutParams, so whoever adds
    // this view later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUser1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so the call returns the item's own root rather than the parent,
    // which bind needs. The parent still supplies LayoutParams, and the manual attach below
    // requires it to be non-null.
    View root = inflater.inflate(R.layout.chat_user1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUser1ItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // id is updated before each lookup, so a break leaves it holding the first id not found. For
    // example, if message_text and time_text are both absent, the checks stop at message_text and
    // only that name is reported.
    missingId: {
      id = R.id.cardcstatus;
      TableLayout cardcstatus = rootView.findViewById(id);
      if (cardcstatus == null) {
        break missingId;
      }

      id = R.id.chat_company_reply_author;
      TextView chatCompanyReplyAuthor = rootView.findViewById(id);
      if (chatCompanyReplyAuthor == null) {
        break missingId;
      }

      id = R.id.chat_company_reply_text;
      LinearLayout chatCompanyReplyText = rootView.findViewById(id);
      if (chatCompanyReplyText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      // This is reached only after all five lookups succeed. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ChatUser1ItemBinding((RelativeLayout) rootView, cardcstatus,
          chatCompanyReplyAuthor, chatCompanyReplyText, messageText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
