/*
 * Shows a toolbar with the general info title over a list of entries read from a string-array
 * resource; tapping an entry opens its page in WebViewActivity. onCreateView fills the list
 * through GeneralInfoAdapter and registers onListItemClick. That method asks buildLinkUri for the
 * page at the tapped position and passes its URL together with the entry text. Row order in the
 * array and the switch in buildLinkUri must stay in step, since the title comes from the row and
 * the page from the position.
 */
package app.settings;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.sysazo.travel.R;
import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.webview.WebViewActivity;

import app.dialog.GeneralInfoAdapter;
import app.headers.ContentsPage;

import java.util.Arrays;
import java.util.List;

public class GeneralInfoFragment extends BaseFragment {

    public static GeneralInfoFragment newInstance() {
        return new GeneralInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_general_info, container, false);
        setShowsBottomNav(false);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        setupToolbar(toolbar, getString(R.string.general_info));

        ListView listView = view.findViewById(R.id.general_info_lv);
        // If the activity is finishing, the view is returned with an empty list and no click
        // listener.
        if (getActivity().isFinishing()) {
            return view;
        }

        List<String> list = Arrays.asList(getResources().getStringArray(R.array.general_info_list));
        final GeneralInfoAdapter generalInfoAdapter = new GeneralInfoAdapter(getActivity(), list);
        listView.setAdapter(generalInfoAdapter);
        listView.setOnItemClickListener(this::onListItemClick);
        return view;
    }

    private void onListItemClick(AdapterView parent, View view, int position, long id) {
        Uri.Builder uriBuilder = buildLinkUri(position);
        // Positions without a mapped page are ignored, so no activity starts.
        if (uriBuilder == null) {
            return;
        }
        // The tapped row's text is passed as the second string, next to the page URL.
        startActivity(WebViewActivity.Companion.newIntent(getActivity(),
                uriBuilder.toString(),
                (String) parent.getItemAtPosition(position),
                true,
                null));
    }

    private Uri.Builder buildLinkUri(int position) {
        ContentsPage contentsPage;
        // Rows 0 to 5 map to fixed pages; for example, position 2 opens PERSONAL_INFORMATION. A
        // seventh row would return null and do nothing when tapped.
        switch (position) {
            case 0:
                contentsPage = ContentsPage.TERMS_OF_SERVICE;
                break;
            case 1:
                contentsPage = ContentsPage.OUR_TRADEMARKS;
                break;
            case 2:
                contentsPage = ContentsPage.PERSONAL_INFORMATION;
                break;
            case 3:
                contentsPage = ContentsPage.TRADE;
                break;
            case 4:
                contentsPage = ContentsPage.PROVISION_INFO;
                break;
            case 5:
                contentsPage = ContentsPage.OPEN_SOURCE_LICENSE_INFO;
                break;
            default:
                return null;
        }
        return contentsPage.buildUrl();
    }


}
