package app.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.Image;

import java.util.List;

import app.util.GlideRequestHelper;

public class ImageSlidePagerAdapter extends PagerAdapter {
    private final List<Image> images;

    public ImageSlidePagerAdapter(List<Image> list) {
        this.images = list;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getCount() {
        return this.images.size();
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public int getItemPosition(Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so every page counts as changed and
        // notifyDataSetChanged destroys and re-creates all current pages.
        return -2;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        List<Image> list = this.images;
        // A missing list, or an entry with no image path, yields no page and adds nothing to the
        // container.
        if (list == null || list.isEmpty() || this.images.get(position) == null || TextUtils.isEmpty(this.images.get(position).getPath())) {
            return null;
        }
        Image image = this.images.get(position);
        // Inflated without a parent; the view joins the container only through the addView call
        // below, as instantiateItem must do.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_slide_gallery_item, (ViewGroup) null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.slide_image_gallery_image);
        String replace = (image == null || image.getPath() == null) ? null : image.getPath().replace("http://", "https://");
        GlideRequestHelper.getGlideRequests(inflate).load(replace).into(imageView);
        TextView textView = (TextView) inflate.findViewById(R.id.slide_image_gallery_caption);
        if (image != null) {
            String caption = image.getCaption();
            if (!TextUtils.isEmpty(caption)) {
                textView.setText(caption);
                textView.setVisibility(0);
            }
            String copyright = image.getCopyright();
            TextView textView2 = (TextView) inflate.findViewById(R.id.slide_image_gallery_copyright);
            if (!TextUtils.isEmpty(copyright)) {
                textView2.setText(copyright);
                textView2.setVisibility(0);
            }
        }
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public boolean isViewFromObject(View view, Object obj) {
        return view.equals(obj);
    }
}
