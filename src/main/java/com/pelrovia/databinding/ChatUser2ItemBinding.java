/*
 * Binds the chat_user2_item layout the way ChatUser1ItemBinding binds chat_user1_item, with the
 * same five view ids and types. inflate always passes the new root to bind. bind collects the
 * children, casts the root to RelativeLayout and builds the instance. The first child it cannot
 * find aborts binding with a NullPointerException carrying that child's resource name. Lookups and
 * the cast happen once, so the fields stay fixed for the life of the binding.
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

public final class ChatUser2ItemBinding implements ViewBinding {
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

  private ChatUser2ItemBinding(@NonNull RelativeLayout rootView,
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
  public static ChatUser2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout_ attributes until a
    // caller sets some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatUser2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads parent for LayoutParams here. Adding to the parent happens
    // afterwards and only on request, so bind always receives the inflated item itself.
    View root = inflater.inflate(R.layout.chat_user2_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatUser2ItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Checks run in field order from cardcstatus to time_text. When a break happens, id names the
    // failing view, which getResourceName turns into readable text for the exception.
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

      // The RelativeLayout cast runs last, so a tree missing a child fails with the
      // NullPointerException before the root type is checked.
      return new ChatUser2ItemBinding((RelativeLayout) rootView, cardcstatus,
          chatCompanyReplyAuthor, chatCompanyReplyText, messageText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
