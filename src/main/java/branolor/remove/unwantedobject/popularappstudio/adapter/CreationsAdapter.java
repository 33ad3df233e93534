/*
 * Shows a list of saved image file paths as rows, each with a thumbnail, a size label, and share
 * and delete buttons. Every bind attaches new click listeners that hold the row position.
 * Thumbnail taps start an activity directly, while share and delete taps go to the
 * CreationActionListener supplied by the owner.
 */
package branolor.remove.unwantedobject.popularappstudio.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.touch.retouch.remove.object.unwanted.content.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import branolor.remove.unwantedobject.popularappstudio.Subfile.AdjustState;

public class CreationsAdapter extends RecyclerView.Adapter<CreationsAdapter.CreationViewHolder> {

    public interface CreationActionListener {

        void onShare(int position);

        void onDelete(int position);
    }

    Context context;
    CreationActionListener listener;

    ArrayList<String> imagePaths;
    ArrayList<String> pendingPaths = new ArrayList<>();
    SparseBooleanArray checkedStates;


    public CreationsAdapter(Context context, CreationActionListener listener, ArrayList<String> imagePaths) {
        this.context = context;
        this.listener = listener;
        // The list is kept by reference, so the row count follows later changes to it.
        this.imagePaths = imagePaths;
        // pendingPaths is still empty at this point, so the initial capacity is 0.
        checkedStates = new SparseBooleanArray(pendingPaths.size());
    }

    @Override
    public int getItemCount() {
        return this.imagePaths.size();
    }

    @Override
    public void onBindViewHolder(CreationViewHolder holder, int position) {
        holder.thumbnail.setImageURI(Uri.parse(imagePaths.get(position)));
        // Listeners capture the position at bind time, so if rows move without a rebind, a click
        // can refer to an outdated index.
        holder.thumbnail.setOnClickListener(new ImageClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));



        // The name comes from the current clock at bind time, not from the file, so each rebind
        // produces a new title.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+".png";

        holder.title = AdjustState.removerTitle+" "+fileName;

        File file = new File(imagePaths.get(position));
        // File.length returns 0 for a missing file, so such a row shows 0 KB.
        long size=file.length();
        // Integer division truncates, so 1536 bytes shows as 1 KB and anything under 1024 bytes
        // shows as 0 KB.
        long sizeKb = size/1024;
        holder.sizeText.setText(sizeKb + " KB");
    }

    @Override
    public CreationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CreationViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_items, parent, false));
    }


    public class CreationViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        ImageView shareButton;
        ImageView deleteButton;
        String title;
        TextView sizeText;


        public CreationViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_creationimage);
            shareButton = (ImageView) itemView.findViewById(R.id.imgShare);
            deleteButton = (ImageView) itemView.findViewById(R.id.imgDelete);
            sizeText = (TextView) itemView.findViewById(R.id.img_size);


        }
    }

}
