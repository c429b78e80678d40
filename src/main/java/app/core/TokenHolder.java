/*
 * Holds an auth token and manager id, stored encrypted in a token.key file under MyApp.dataDir.
 * Any kind except 5 sets defaults, sets up the static AES/CBC key, cipher and IV on AesCipher, and
 * keeps a new instance in crypto. Kind 5 leaves token and crypto null. saveToken and loadToken
 * both cast crypto to AesCipher, so they need a holder built with another kind.
 */
package app.core;

import util.HtmlUtils;

import app.network.AesCipher;

import android.util.Log;

import ir.carser.app.MyApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenHolder {
    public final int kind;
    public int managerId;
    public Object token;
    public Object crypto;

    public TokenHolder(int kind) {
            this.kind = kind;
            switch(kind) {
                case 5:
                    return;
                default:{
                    token="";
                    managerId=-1;
                    AesCipher aesCipher = new AesCipher();
                    try {
                        MessageDigest digest = MessageDigest.getInstance("MD5");
                        // MD5 always yields 16 bytes, so the key is AES-128.
                        AesCipher.secretKey = new SecretKeySpec(digest.digest("CHANGE_ME_KEY_PASSPHRASE".getBytes()),
                                "AES");
                        AesCipher.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        AesCipher.iv = new IvParameterSpec(AesCipher.ivBytes);
                    } catch (NoSuchAlgorithmException ex) {
                        // Algorithm errors are only logged, and crypto is still assigned
                        // afterwards.
                        Log.e("CryptoLib TAG", "No such algorithm AES", ex);
                    } catch (NoSuchPaddingException ex) {
                        Log.e("CryptoLib TAG", "No such padding PKCS7", ex);
                    }
                    crypto=aesCipher;
                    return;
                }        }
    }

    public void saveToken(String token) {
        try {
            FileOutputStream outputStream = new FileOutputStream(new File(MyApp.dataDir, "token.key"));
            try {
                // Encrypts the given string and writes it as UTF-8 bytes. The finally block closes
                // the stream even if writing fails, and IO errors are only printed.
                outputStream.write(((AesCipher)crypto).encrypt(token).getBytes("UTF-8"));
            } finally {
                outputStream.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    public void loadToken() {
        // These fallback values stay in place when the file is absent or cannot be read. If only
        // Manager_Id fails to parse, the token is already replaced while managerId stays -1.
        this.token = "12345";
        managerId = -1;
        try {
            File file = new File( MyApp.dataDir, "token.key");
            if (file.exists()) {
                FileInputStream stream = new FileInputStream(file);
                String jString = HtmlUtils.readString(stream);
                stream.close();
                // The decrypted file text must be a JSON object with AuthenticateKey and
                // Manager_Id fields.
                JSONObject object = new JSONObject(((AesCipher)crypto).decrypt(jString));
                this.token = object.getString("AuthenticateKey");
                managerId = object.getInt("Manager_Id");
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException | JSONException er) {
            er.printStackTrace();
        }
    }
}
