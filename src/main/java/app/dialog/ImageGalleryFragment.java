/*
 * Shows a full-screen, swipeable gallery of images with a position counter and an optional title,
 * and calls setShowsBottomNav(false) while it is open. newInstance copies the image list, the
 * start position and the title into the arguments. onCreateView reads them back, builds the pager
 * adapter and jumps to the start position. It also keeps the "n/total" counter in step with page
 * selection. The close menu item pops the back stack.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.sysazo.travel.R;
import com.sysazo.travel.data.server.mocha.Image;
import com.sysazo.travel.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageGalleryFragment extends BaseFragment {
    private ImageSlidePagerAdapter pagerAdapter;

    /**
     * Handles only the close item; any other item returns false, which marks it as unhandled.
     */
    private boolean handleMenuItem(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.menu_close) {
            return false;
        }
        getFragmentManager().popBackStack();
        return true;
    }

    /**
     * Returns null for an empty list, so callers must check before showing it. The list is copied
     * into an ArrayList so it can be stored as a Serializable. An empty or null title is not
     * stored, which leaves the toolbar title unset.
     */
    public static ImageGalleryFragment newInstance(List<Image> list, int firstPosition, String str) {
        if (list.isEmpty()) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_key_info_list", new ArrayList(list));
        bundle.putInt("arg_key_first_position", firstPosition);
        if (!TextUtils.isEmpty(str)) {
            bundle.putString("arg_key_title", str);
        }
        ImageGalleryFragment imageGalleryFragment = new ImageGalleryFragment();
        imageGalleryFragment.setArguments(bundle);
        return imageGalleryFragment;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setShowsBottomNav(false);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_image_slide_gallery, viewGroup, false);
        Toolbar toolbar = (Toolbar) inflate.findViewById(R.id.image_gallery_toolbar);
        toolbar.inflateMenu(R.menu.image_slide_gallery);
        toolbar.setOnMenuItemClickListener(menuItem -> handleMenuItem(menuItem));
        // The adapter and the counter both read this same list.
        ArrayList arrayList = (ArrayList) getArguments().getSerializable("arg_key_info_list");
        this.pagerAdapter = new ImageSlidePagerAdapter(arrayList);
        if (getArguments().containsKey("arg_key_title")) {
            String string = getArguments().getString("arg_key_title");
            // The title color is set only when a title was supplied.
            toolbar.setTitleTextColor(getResources().getColor(R.color.shirayuki));
            toolbar.setTitle(string);
        }
        // Defaults to 0 when missing; the counter is 1-based, so a start position of 2 in a list
        // of 5 shows "3/5".
        int firstPosition = getArguments().getInt("arg_key_first_position", 0);
        int size = arrayList.size();
        TextView textView = (TextView) inflate.findViewById(R.id.image_gallery_number);
        textView.setText(String.format("%d/%d", Integer.valueOf(firstPosition + 1), Integer.valueOf(size)));
        ViewPager viewPager = (ViewPager) inflate.findViewById(R.id.image_gallery_viewpager);
        viewPager.setAdapter(this.pagerAdapter);
        // setCurrentItem runs before the page listener is added, so the first counter text is set
        // by hand above rather than by onPageSelected.
        viewPager.setCurrentItem(firstPosition);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                textView.setText(String.format("%d/%d", Integer.valueOf(position + 1), Integer.valueOf(size)));
            }
        });
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        // Detaches all child views, including the pager, from the root once the view is torn down.
        if (view != null && (view instanceof ViewGroup)) {
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        ImageSlidePagerAdapter imageSlidePagerAdapter = this.pagerAdapter;
        if (imageSlidePagerAdapter != null) {
            // Because the adapter reports POSITION_NONE for every item, this rebuilds each current
            // page on resume and loads its image again.
            imageSlidePagerAdapter.notifyDataSetChanged();
        }
    }
}
