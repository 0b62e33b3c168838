// Stand-in for the Eko AePS SDK activity (in.co.eko.ekopay), a hosted service. The service cannot be
// reached here, so the activity finishes at once with RESULT_CANCELED and the extras "StatusCode" and
// "Message" saying that it is not available. Needs an <activity> entry in the manifest.
package in.co.eko.ekopay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EkoPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent()
                .putExtra("StatusCode", "503")
                .putExtra("Message", "Eko AePS service is not available"));
        finish();
    }
}
