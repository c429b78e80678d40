// Stand-in for the completion-listener type of the OTP widget (com.mukesh.OtpView): the app's
// SweetClickHandler (kind 6) implements it to verify the typed code.
package app.dialogs;

public interface ConfirmListener {
    void onOtpCompleted(String otp);
}
