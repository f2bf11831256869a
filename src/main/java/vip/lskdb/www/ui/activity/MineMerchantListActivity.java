/*
 * Shows two merchant lists in a ViewPager and keeps them in step with a two-button RadioGroup.
 * Checking a button moves the pager. Selecting a page checks the matching button and swaps the
 * selected state and white/gold text colors of both buttons. initViews reads the launch extra and
 * wires both listeners. initData builds the fragment list and adapter, so the list order (my
 * merchants at 0, nearby at 1) must match the positions hard-coded in both listeners. Whenever
 * page 1 becomes selected, an analytics event is sent; a single-thread executor lives from
 * initData until onStop.
 */
package vip.lskdb.www.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import vip.lskdb.www.R;
import vip.lskdb.www.log.Logger2;
import vip.lskdb.www.ui.base.BaseActivity;
import vip.lskdb.www.ui.fragment.MineMerFragment;
import vip.lskdb.www.ui.fragment.MineNearbyMerFragment;
import vip.lskdb.www.utils.SensorsTracker;

/**
 * 我的商家列表
 */
public class MineMerchantListActivity extends BaseActivity {

	@BindView(R.id.mine_mer_toolbar)
    Toolbar toolbar;
    @BindView(R.id.my_mer_btn)
	RadioButton myMerBtn;//我的商家
    @BindView(R.id.nearbr_mer_btn)
	RadioButton nearbyBtn;//附近商家
    @BindView(R.id.my_mer_list_tab)
	RadioGroup radioGroup;
	@BindView(R.id.viewpager)
	ViewPager viewPager;

	/**
	 * Read from the "merchant_from_bind" extra in initViews; it is null when the activity was
	 * started without that extra.
	 */
	private String merchantFromBind;
	private MineMerFragment merFragment;
	private MineNearbyMerFragment nearbyFragment;
	private List<Fragment> fragments;
	private MineMerchantPagerAdapter pagerAdapter;
	
	/**
	 * Created lazily in initData only when null, and shut down and nulled in onStop, so a later
	 * initData call builds a fresh one.
	 */
	public ExecutorService executorService;

    /**
     * The extra key here must match the one initViews reads back.
     */
    public static void start(Context context, String merchantFromBind) {
        Intent intent = new Intent(context, MineMerchantListActivity.class);
        intent.putExtra("merchant_from_bind", merchantFromBind);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_merchant_list;
    }

    @Override
    public void initViews() {
		getToolbar().setVisibility(View.GONE);
		// The initial look (first button selected, white text) matches page 0, which initData
		// makes current.
		myMerBtn.setSelected(true);
		merchantFromBind = getIntent().getStringExtra("merchant_from_bind");
		myMerBtn.setTextColor(getResources().getColor(R.color.white));
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Only the two known button ids are handled; any other checked id leaves the pager and
		// colors unchanged.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
				switch (id) {
					case R.id.my_mer_btn:
						myMerBtn.setSelected(true);
						myMerBtn.setTextColor(getResources().getColor(R.color.white));
						nearbyBtn.setSelected(false);
						nearbyBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
						viewPager.setCurrentItem(0);
						break;
					case R.id.nearbr_mer_btn:
						myMerBtn.setSelected(false);
						myMerBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
						nearbyBtn.setSelected(true);
						nearbyBtn.setTextColor(getResources().getColor(R.color.white));
						viewPager.setCurrentItem(1);
						break;
				}
			}
		});
		
		// Swipes and calls to setCurrentItem both land in onPageSelected, so a button tap that
		// changes the page also passes through here.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageSelected(int position) {

				// Example: swiping to page 1 logs, tracks, then checks the nearby button; the
				// checked-change listener sets page 1 again, which is already current, so the two
				// listeners do not keep calling each other.
				switch (position) {
					case 0:
						Logger2.d("xiaopeng", "滑动到第一页");
						radioGroup.check(R.id.my_mer_btn);
						myMerBtn.setSelected(true);
						myMerBtn.setTextColor(getResources().getColor(R.color.white));
						nearbyBtn.setSelected(false);
						nearbyBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
						viewPager.setCurrentItem(0);
						break;
					case 1:
						Logger2.d("xiaopeng", "滑动到第二页");
						trackNearbyClick();
						radioGroup.check(R.id.nearbr_mer_btn);
						myMerBtn.setSelected(false);
						myMerBtn.setTextColor(getResources().getColor(R.color.color_ccac6f));
						nearbyBtn.setSelected(true);
						nearbyBtn.setTextColor(getResources().getColor(R.color.white));
						viewPager.setCurrentItem(1);
						break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}


	// Reports the switch to the nearby-merchants tab to analytics
	private void trackNearbyClick() {
		// The event carries only its name; the properties object is empty.
		JSONObject properties = new JSONObject();
		SensorsTracker.trackEvent(this, "myMcht_click_nearbyMcht", properties);
	}

	@Override
    public void initListeners() {

    }

    @Override
    public void initData() {
		if (executorService == null) {
			executorService = Executors.newSingleThreadExecutor();
		}

		// Index order matters: position 0 is the my-merchants fragment and position 1 the nearby
		// one, matching the radio listener's setCurrentItem(0) and setCurrentItem(1).
		fragments = new ArrayList<>();
		merFragment = new MineMerFragment();
		nearbyFragment = new MineNearbyMerFragment();

		fragments.add(merFragment);
		fragments.add(nearbyFragment);
		pagerAdapter = new MineMerchantPagerAdapter(getSupportFragmentManager(), fragments, this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
    }


	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * Serves pages straight from the shared fragment list, so its count and order are whatever
	 * initData put there.
	 */
	public static class MineMerchantPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;
		private Context context;

		public MineMerchantPagerAdapter(FragmentManager fm, List<Fragment> fragments, Context context) {
			super(fm);
			this.fragments = fragments;
			this.context = context;
			fm.beginTransaction().commitAllowingStateLoss();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		/**
		 * The item id is the position, so each page's fragment stays tied to its index in the
		 * list.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}
	}


	@Override
	protected void onStop() {
		super.onStop();
		// Shutdown stops new tasks; nulling the field lets the null check in initData create a new
		// executor later.
		if (executorService != null) {
			executorService.shutdown();
			executorService = null;
		}
	}
}
