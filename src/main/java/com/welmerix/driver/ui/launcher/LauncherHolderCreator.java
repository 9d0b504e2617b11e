/*
 * Supplies the guide banner with page holders. Each page is a full-size ImageView made in
 * createView and later given its drawable resource id in UpdateUI.
 */
package com.welmerix.driver.ui.launcher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * Builds one full-screen image page per guide image resource id.
 */
public class LauncherHolderCreator implements CBViewHolderCreator<LauncherHolderCreator.LauncherHolder> {
    @Override
    public LauncherHolder createHolder() {
        return new LauncherHolder();
    }

    public static class LauncherHolder implements Holder<Integer> {
        private ImageView mImageView = null;

        @Override
        public View createView(Context context) {
            // The view is kept in the field because UpdateUI reuses it, so createView must run
            // before UpdateUI.
            mImageView = new ImageView(context);
            // CENTER_CROP fills the page and trims the overflow instead of leaving bars.
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return mImageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            mImageView.setImageResource(data);
        }
    }
}
