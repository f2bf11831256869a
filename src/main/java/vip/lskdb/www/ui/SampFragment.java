/*
 * Fragment that shows its "title" argument in a bound TextView on a randomly coloured background;
 * the other init hooks are empty.
 */
package vip.lskdb.www.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import vip.lskdb.www.R;
import vip.lskdb.www.ui.base.BaseFragment;

public class SampFragment extends BaseFragment {
    @BindView(R.id.abc)
    TextView titleText;

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    protected void initArguments(Bundle arguments) {
        String content = arguments.getString("title");

        // Math.random() is below 1, so each channel is an integer from 0 to 254, e.g. 0.5 gives
        // 127.
        int r = (int) (Math.random() * 255);
        int g = (int) (Math.random() * 255);
        int b = (int) (Math.random() * 255);

        titleText.setBackgroundColor(Color.rgb(r,g,b));

        titleText.setText(content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
