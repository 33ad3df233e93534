/*
 * Handles a tap on a row's thumbnail by storing that image's file URI in the shared
 * AdjustState.sourcePath field and then starting Popular_ShareActivity from the adapter's context.
 */
package branolor.remove.unwantedobject.popularappstudio.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import branolor.remove.unwantedobject.popularappstudio.Activity.Popular_ShareActivity;
import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;

class ImageClickListener implements View.OnClickListener {

    final CreationsAdapter adapter;
    final int position;

    ImageClickListener(CreationsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This is set before startActivity, so the value is already in place when the activity
        // launches.
        AdjustState.sourcePath= String.valueOf(Uri.fromFile(new File(adapter.imagePaths.get(position))));
        Intent in=new Intent(adapter.context, Popular_ShareActivity.class);
        adapter.context.startActivity(in);
    }
}
