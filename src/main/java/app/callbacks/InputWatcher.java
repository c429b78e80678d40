/*
 * Enables or disables controls as text is typed, with kind choosing both the rule and the type of
 * target. Kind 0 treats target as a Button, kind 1 as a RegisterActivity phone field, and any
 * other kind as a SearchActivity query. Only onTextChanged acts; the before and after hooks return
 * without effect for every kind. The target must match the kind, or the cast throws
 * ClassCastException.
 */
package app.callbacks;

import activity.RegisterActivity;
import activity.SearchActivity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public final class InputWatcher implements TextWatcher {
    /**
     * Typed as KeyEvent.Callback because both a Button and an Activity implement it, so either can
     * be passed.
     */
    public final KeyEvent.Callback target;

    public final int kind;

    public InputWatcher(KeyEvent.Callback target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (kind) {
            case 0: {
                // Kind 0 needs more than 20 characters after trimming. For example, "  abc "
                // counts 3 and leaves the button disabled.
                int queryLength = charSequence.toString().trim().length();
                ((Button)target).setEnabled(queryLength > 20);
                return;
            }
            case 1: {
                RegisterActivity registerActivity = (RegisterActivity)target;
                // Disabling first means every input except a valid number leaves submit off.
                registerActivity.submitButton.setEnabled(false);
                // Valid only at exactly 11 characters starting with "09", such as "09123456789".
                // Eleven characters with another prefix show the error, and any other length hides
                // it.
                if (charSequence.toString().startsWith("09") && charSequence.length() == 11) {
                    registerActivity.submitButton.setEnabled(true);
                } else if (charSequence.length() == 11) {
                    registerActivity.errorText.setVisibility(View.VISIBLE);
                } else {
                    registerActivity.errorText.setVisibility(View.INVISIBLE);
                }
                return;
            }
            default: {
                // Kinds other than 0 and 1, including 2, enable search at three or more trimmed
                // characters. For example, " ab " stays disabled.
                int queryLength = charSequence.toString().trim().length();
                SearchActivity activity = (SearchActivity)target;
                activity.searchButton.setEnabled(queryLength >= 3);
                return;
            }
        }
    }

    private final void onEditChanged(Editable s) { }

    private final void onEditFinished(Editable s) { }

    private final void onEditReset(Editable s) { }

    private final void onSequenceBefore(int start, int count, int after, CharSequence s) { }

    private final void onSequenceChanging(int start, int before, int count, CharSequence s) { }

    private final void onSequenceAfter(int start, int count, int after, CharSequence s) { }


}
