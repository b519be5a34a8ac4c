/*
 * Fills a grid of videos. Each cell shows a thumbnail loaded through Universal Image Loader, a
 * title, a formatted duration, and a progress bar set from DeviceChecks.getProgress for the
 * episode number. Cells reuse views through a holder in the tag. The thumbnail's own tag remembers
 * which URL it last requested, so rebinding the same video does not reload the image.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.core.DeviceChecks
import com.jalvarix.mahabharat.hd.R
import com.jalvarix.mahabharat.hd.data.VideoData
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import java.util.ArrayList

class VideoListAdapter(val context: Context, val videos: ArrayList<VideoData>) : BaseAdapter() {
    val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val viewHolder: VideoViewHolder
        if (view == null) {
            view = inflater.inflate(R.layout.row_video_grid, parent, false)
            viewHolder = VideoViewHolder()
            viewHolder.thumbnail= view?.findViewById(R.id.imvThumb) as ImageView?
            viewHolder.title = view?.findViewById(R.id.txtTitle) as TextView?
            viewHolder.duration = view?.findViewById(R.id.txtDuration) as TextView?
            viewHolder.progressBar = view?.findViewById(R.id.progressBar) as ProgressBar?
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as VideoViewHolder
        }
        val video = videos[position]
        // Example: a recycled cell whose thumbnail tag holds the previous video's URL starts a new
        // load, while rebinding with the same URL skips it. The tag is set right after the
        // request, before the image arrives.
        if (viewHolder.thumbnail?.tag == null || viewHolder.thumbnail?.tag != video.thumbUrl) {
            val imageAware = ImageViewAware(viewHolder.thumbnail, false)
            ImageLoader.getInstance().displayImage(video.thumbUrl, imageAware)
            viewHolder.thumbnail?.tag = video.thumbUrl
        }
        viewHolder.title?.text = video.title
        viewHolder.duration?.text = video.getDurationTime()

        // Progress is looked up on every bind rather than cached, so it shows the stored progress
        // at the time of binding.
        viewHolder.progressBar?.progress = DeviceChecks.getProgress(context, video.episodeNo)

        return view
    }

    override fun getCount(): Int {
        return videos.size
    }

    override fun getItem(position: Int): Any {
        return videos[position]
    }

    override fun getItemId(position: Int): Long {
        return videos[position].hashCode().toLong()
    }


    class VideoViewHolder {
        var thumbnail: ImageView? = null
        var title: TextView? = null
        var duration: TextView? = null
        var progressBar: ProgressBar? = null
    }
}
