/*
 * Full-screen photo viewer: onCreate copies the address list from the Intent, gives the ViewPager
 * an adapter that makes one Glide-loaded, fit-centred ImageView per page, and keeps an "n/total"
 * label in step with the selected page. The start page comes from the current_item extra and falls
 * back to the first photo when out of range.
 */
package com.jalvevex.impress.selfview.photepicker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvevex.impress.R;

import java.util.ArrayList;

/**
 * 图片浏览：左右滑动查看 "photos" 中的图片，从 "current_item" 指定的那张开始
 */
public class PhotoPagerActivity extends Activity {

    public final static String EXTRA_CURRENT_ITEM = "current_item";
    public final static String EXTRA_PHOTOS = "photos";

    private ViewPager mPager;
    private TextView mIndexTv;
    /**
     * Filled from the Intent; stays empty when the extra is missing.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pager);
        mPager = (ViewPager) findViewById(R.id.photo_pager_vp);
        mIndexTv = (TextView) findViewById(R.id.photo_pager_index_tv);

        ArrayList<String> photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos != null) {
            mPhotos.addAll(photos);
        }
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPhotos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the view itself, since instantiateItem returns the ImageView
                // it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoPagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PhotoPagerActivity.this).load(mPhotos.get(position))
                        .placeholder(R.drawable.def_photo).error(R.drawable.def_photo).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page the pager no longer keeps, undoing the add in instantiateItem.
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        // An index outside the list, and any index when the list is empty, falls back to 0.
        if (current < 0 || current >= mPhotos.size()) {
            current = 0;
        }
        mPager.setCurrentItem(current, false);
        // Called directly because selecting the page the pager already shows, such as 0, raises no
        // onPageSelected.
        updateIndex(current);
    }

    private void updateIndex(int position) {
        // Position is shown one-based, e.g. position 2 of 5 photos reads "3/5"; an empty list
        // shows nothing.
        mIndexTv.setText(mPhotos.isEmpty() ? "" : (position + 1) + "/" + mPhotos.size());
    }
}
