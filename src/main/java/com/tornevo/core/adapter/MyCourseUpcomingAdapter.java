/*
 * Binds rows of upcoming live classes that cannot be played yet. Each row shows its title, a
 * thumbnail, an alternating shade and a "live at" line built from the scheduled date and time.
 * Tapping the video button only shows a not-live toast, while the PDF button opens
 * PdfViewerActivity when the row has a usable pdf link. No purchase check is made on either tap.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.model.LiveMyCourseModel;
import com.tornevo.core.utils.Tools;

import java.util.List;

public class MyCourseUpcomingAdapter extends RecyclerView.Adapter<MyCourseUpcomingAdapter.ViewHold> {
	
		private Integer fragmentNo;
        private List<LiveMyCourseModel> list;
        private Context context;

    	
    	class ViewHold extends RecyclerView.ViewHolder{
    		
    		ImageView thumbnail;
        	TextView name,viewpdf;
            LinearLayout viewvideo;
            TextView upcomingtext;
            LinearLayout layout;
        	
        	public ViewHold(View layout) {
        		
        		super(layout);
                thumbnail = itemView.findViewById(R.id.icon);
                name = itemView.findViewById(R.id.youtubelive_title);
                viewvideo = itemView.findViewById(R.id.youtubevideobutton);
                viewpdf = itemView.findViewById(R.id.viewpdfbutton);
                upcomingtext = itemView.findViewById(R.id.upcomingtext);
                this.layout = itemView.findViewById(R.id.layout);
        	}
    	}
    	
    	public MyCourseUpcomingAdapter(Context context,List<LiveMyCourseModel> list) {
			this.context=context;
			this.list=list;
		}

    	
    	@Override
    	public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {

    		return new ViewHold(LayoutInflater.from(context).inflate(R.layout.upcomingmycourserow,parent, false));
    	}

    	@Override
    	public void onBindViewHolder( ViewHold holder, int position) {
    		
    		LiveMyCourseModel model = list.get(position);

    		holder.name.setText(model.getTitle());
    	    // A null or empty thumbnail falls back to an image that Tools.GetYoutubeThumbnail
    	    // derives from the file link.
    	    if(model.getThumbnail()!=null&&!model.getThumbnail().isEmpty()) {
    	    	Tools.displayImageOriginal(context,holder.thumbnail,model.getThumbnail());
    	    }else {
    	    	Tools.displayImageOriginal(context,holder.thumbnail, Tools.GetYoutubeThumbnail(model.getFile_link()));
    	    }

    	    // Even positions get #FCFCFC and odd ones #F5F5F5; for example, position 2 gives 2 % 2
    	    // = 0 and the lighter shade.
    	    if (position%2 == 0) {
    	        holder.layout.setBackgroundColor(Color.parseColor("#FCFCFC"));
            } else if (position%2 == 1) {
    	        holder.layout.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }

    	    // Joins the live_at string, a space and the model's date_and_time value exactly as
    	    // given.
    	    holder.upcomingtext.setText(context.getResources().getString(R.string.live_at)+" "+model.getDate_and_time());

    	    // Upcoming rows never start playback; each tap only shows the video_not_live_now
    	    // toast.
    	    holder.viewvideo.setOnClickListener(new View.OnClickListener() {

    	        @Override
    	        public void onClick(View v) {
    	            Toast.makeText(context, context.getResources().getString(R.string.video_not_live_now), Toast.LENGTH_SHORT).show();
    	            
    	        }
    	    });

    	    
    	    // A link counts as present only when it is non-null, not the string "0" and not empty.
    	    // Otherwise the button is made INVISIBLE, so it keeps its space in the row, rather
    	    // than GONE.
    	    if(model.getPdf_link()!=null &&!"0".equals(model.getPdf_link()) &&!model.getPdf_link().isEmpty()) {
    	    	holder.viewpdf.setVisibility(View.VISIBLE);
    	    	holder.viewpdf.setOnClickListener(new View.OnClickListener() {
    	            @Override
    	            public void onClick(View v) {
    	            	Intent intent = new Intent(context, PdfViewerActivity.class);
    	                intent.putExtra("url", model.getPdf_link());
    	                intent.putExtra("title", model.getTitle());
    	                intent.putExtra("save_flag",model.getSave_flag());
    	                context.startActivity(intent);
    	            }
    	        });
    	    }else {
    	    	holder.viewpdf.setVisibility(View.INVISIBLE);
    	    }

    	}

    	@Override
    	public int getItemCount() {
    		return list.size();
    	}
    	
    	
    }
