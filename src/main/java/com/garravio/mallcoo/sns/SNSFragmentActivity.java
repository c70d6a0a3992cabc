// Sharing is the system share sheet (ACTION_SEND); no social SDK.
package com.garravio.mallcoo.sns;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garravio.mallcoo.user.action.UserActions;

/**
 * Base of the screens that can share a record.
 */
public class SNSFragmentActivity extends FragmentActivity {

    /**
     * Opens the share sheet with the record's name and its link (shareUrl). The other texts are
     * the social networks' own and are not used by the share sheet.
     */
    public void share(String sina, String weixin, String shareUrl, String qqUrl, int type,
                      String id, String name, UserActions.UserActionEnum action) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, name + " " + shareUrl);
        startActivity(Intent.createChooser(intent, name));
    }

    public View getViewByLayoutId(int layoutResId) {
        return getLayoutInflater().inflate(layoutResId, null);
    }
}
