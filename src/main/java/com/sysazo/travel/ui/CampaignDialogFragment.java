/*
 * Shows a campaign banner in an AlertDialog. The Campaign is passed in through fragment arguments.
 * onCreateDialog inflates the layout, puts the error view into its progress state, and starts a
 * Glide load of the banner image. A successful load switches the error view to normal; a failed
 * load closes the dialog. When the campaign has a URL, tapping the banner closes the dialog and
 * opens the URL with an ACTION_VIEW intent. BottomNavigationActivity stores the campaign id before
 * it shows this dialog.
 */
package com.sysazo.travel.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sysazo.travel.R;
import com.sysazo.travel.data.server.contents.initialcheck.Campaign;

import app.dialog.ErrorView;
import app.dialog.LayoutState.LayoutStatus;

import app.util.GlideRequestHelper;

import app.ui.binding.ViewBindingAdapter;

/**
 * <p>
 * キャンペーン
 */
public class CampaignDialogFragment extends DialogFragment {

    /**
     * The argument key under which newInstance stores the Campaign and onCreateDialog reads it
     * back.
     */
    private static final String KEY_BUNDLE_CAMPAIGN = "bundle.key.campaign";

    /**
     * Create instances through this method. The no-argument constructor alone leaves the arguments
     * unset, and onCreateDialog reads them without a null check.
     */
    public static CampaignDialogFragment newInstance(Campaign mCampaign) {
        CampaignDialogFragment fragment = new CampaignDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BUNDLE_CAMPAIGN, mCampaign);
        fragment.setArguments(bundle);
        return fragment;
    }

    public CampaignDialogFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Campaign mCampaign = (Campaign) getArguments().getSerializable(KEY_BUNDLE_CAMPAIGN);

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View view = inflater.inflate(R.layout.fragment_campaign, null);
        ImageView bannerImage = view.findViewById(R.id.campaign_image);
        bannerImage.setContentDescription(mCampaign.title);
        ErrorView errorView = new ErrorView(view, bannerImage);
        // The progress state stays until Glide reports success.
        errorView.setLayoutStatus(LayoutStatus.PROGRESS);

        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.LightAlertDialog));
        builder.setView(view);
        builder.setTitle(null);
        // A null listener still closes the dialog, because AlertDialog buttons dismiss it by
        // default.
        builder.setPositiveButton(R.string.cmn_close, null);

        final AlertDialog dialog = builder.create();

        GlideRequestHelper.getGlideRequests(view).load(mCampaign.image.getPath())
                .listener(new RequestListener<Drawable>() {

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // With no image to show, the dialog is closed.
                        dismiss();
                        // Returning false lets Glide continue its normal handling of the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        bannerImage.setAdjustViewBounds(true);
                        errorView.setLayoutStatus(LayoutStatus.NORMAL);
                        return false;
                    }
                })
                .into(bannerImage);

        // A banner without a URL gets no click handler.
        if (!TextUtils.isEmpty(mCampaign.url)) {
            ViewBindingAdapter.setClickListener(bannerImage, itemView -> openCampaignUrl(mCampaign, itemView));
        }

        return dialog;
    }

    /**
     * <p>
     * キャンペーンで設定されたURLを開く
     */
    private void openCampaignUrl(Campaign mCampaign, View itemView) {

        // The dialog is dismissed before the view intent is started.
        dismiss();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mCampaign.url));

        getActivity().startActivity(intent);
    }
}
