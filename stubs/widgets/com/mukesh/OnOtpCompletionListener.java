// Stand-in for the completion-listener type of the OTP widget (com.mukesh.OtpView): the app's
// SweetClickHandler (kind 6) implements it to verify the typed code.
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
