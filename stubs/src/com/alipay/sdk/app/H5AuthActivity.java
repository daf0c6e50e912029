// Stand-in for the Alipay SDK's web payment/sign-in screen (declared in the manifest): with no
// Alipay service it closes at once, cancelled.
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class H5AuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
