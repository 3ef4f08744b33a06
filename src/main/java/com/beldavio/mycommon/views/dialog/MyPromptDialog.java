/*
 * Wraps a plain Dialog in a chainable builder. The constructor inflates the prompt layout and
 * keeps its four text views. The setters change those views or the dialog's cancel behaviour, and
 * show, dismiss and isShowing pass straight to the dialog. Either button closes the dialog, then
 * hands the same boolean to every listener kind that is set.
 */
package com.beldavio.mycommon.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.beldavio.mycommon.R;

/**
 * A prompt with a message, an optional title and confirm/cancel buttons. setPositiveButton makes it a
 * one-button prompt. The result (true for confirm) goes to whichever of the three listeners was set.
 */
public class MyPromptDialog {

    public interface SelectCallBack {
        void selectCallBack(boolean status);
    }

    public interface Listener {
        void onResult(boolean status);
    }

    public interface OnConfirmListener {
        void onConfirm(boolean status);
    }

    public static class Builder {
        /**
         * There is one dialog per builder, so showing again after a dismiss reuses the same views
         * and settings.
         */
        private final Dialog dialog;
        private final TextView tvTitle;
        private final TextView tvMessage;
        private final TextView tvCancel;
        private final TextView tvConfirm;
        private SelectCallBack callback;
        private Listener listener;
        private OnConfirmListener onConfirmListener;

        public Builder(Context context) {
            dialog = new Dialog(context);
            dialog.setContentView(R.layout.mycommon_dialog_prompt);
            tvTitle = dialog.findViewById(R.id.tv_prompt_title);
            tvMessage = dialog.findViewById(R.id.tv_prompt_message);
            tvCancel = dialog.findViewById(R.id.tv_prompt_cancel);
            tvConfirm = dialog.findViewById(R.id.tv_prompt_confirm);
            // Cancel reports false and confirm reports true. Closing by the back key or an outside
            // tap reaches none of the listeners.
            tvCancel.setOnClickListener(v -> result(false));
            tvConfirm.setOnClickListener(v -> result(true));
        }

        /**
         * The order is fixed: callback, then listener, then onConfirmListener, all after the
         * dismiss. Any that is not set is skipped.
         */
        private void result(boolean status) {
            dialog.dismiss();
            if (callback != null) callback.selectCallBack(status);
            if (listener != null) listener.onResult(status);
            if (onConfirmListener != null) onConfirmListener.onConfirm(status);
        }

        public Builder setTitle(String title) {
            tvTitle.setText(title);
            // A null or empty title hides the title view, leaving the message alone.
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            return this;
        }

        public Builder setMessage(String message) {
            tvMessage.setText(message);
            return this;
        }

        /**
         * With false, neither the back key nor an outside tap closes the prompt, leaving only the
         * buttons.
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /** The only button: the prompt has no cancel. */
        public Builder setPositiveButton(String text) {
            tvConfirm.setText(text);
            // No setter of this builder makes the cancel button visible again.
            tvCancel.setVisibility(View.GONE);
            return this;
        }

        public Builder setConfirmText(String text) {
            tvConfirm.setText(text);
            return this;
        }

        public Builder setCancelText(String text) {
            tvCancel.setText(text);
            return this;
        }

        public Builder setCallback(SelectCallBack callback) {
            this.callback = callback;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.onConfirmListener = listener;
            return this;
        }

        public Builder show() {
            dialog.show();
            return this;
        }

        public void dismiss() {
            dialog.dismiss();
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }
    }
}
