// Stand-in for the TT ad SDK (com.bytedance.sdk.openadsdk): only the members this project calls; no network.
// The stand-in's video screen: a TextView with the code id of StubVideoAd.showing. It reports show
// when created, a click on the text, and complete/reward/close when it finishes (finish() or back).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class StubVideoActivity extends Activity {

    private StubVideoAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StubVideoAd shown = StubVideoAd.showing;
        ad = shown;
        TextView view = new TextView(this);
        view.setText(shown.slot.codeId);
        view.setOnClickListener(v -> shown.clicked());
        setContentView(view);
        shown.shown();
    }

    @Override
    public void finish() {
        if (ad != null) {
            StubVideoAd finished = ad;
            ad = null;
            finished.finished();
        }
        super.finish();
    }
}
