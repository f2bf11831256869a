/*
 * Connects ProductDetailDialogActivity to its layout. The constructor resolves twenty ids in the
 * source view and assigns each result to one of the activity's fields. unbind drops the activity
 * reference and nulls those same twenty fields. Binding must happen once before unbind, and a
 * second unbind throws. Ids and field names diverge in several places, so a rename on either side
 * must be mirrored in the activity's @BindView annotations and here.
 */
package vip.lskdb.www.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vip.lskdb.www.R;
import vip.lskdb.www.view.SuperTextView;
import vip.lskdb.www.widget.NumberChooseView;

public class ProductDetailDialogActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private ProductDetailDialogActivity target;

    /**
     * Must run on the UI thread. A missing id or a view of the wrong class throws
     * IllegalStateException whose message carries the field description, for example field
     * 'nameTV' when spu_name is absent.
     */
    @UiThread
    public ProductDetailDialogActivity_ViewBinding(ProductDetailDialogActivity target, View source) {
        this.target = target;
        target.nameTV= Utils.findRequiredViewAsType(source,R.id.spu_name,"field 'nameTV'",TextView.class);
        target.standardName= Utils.findRequiredViewAsType(source,R.id.standard_name,"field 'standardName'",TextView.class);
        target.merName= Utils.findRequiredViewAsType(source,R.id.mer_name,"field 'merName'",TextView.class);
        target.monthNum= Utils.findRequiredViewAsType(source,R.id.month_sell_num,"field 'monthNum'",TextView.class);
        target.goodCommentRate= Utils.findRequiredViewAsType(source,R.id.good_comment_rate,"field 'goodCommentRate'",TextView.class);
        target.deliveryRate= Utils.findRequiredViewAsType(source,R.id.delivery_rate,"field 'deliveryRate'",TextView.class);
        target.payLayout= Utils.findRequiredViewAsType(source,R.id.pay_rule_layout,"field 'payLayout'",LinearLayout.class);
        target.sellLayout= Utils.findRequiredViewAsType(source,R.id.sell_rule_layout,"field 'sellLayout'",LinearLayout.class);
        // deliveryLayout reads delivery_ruler_layout while its neighbours end in rule_layout, so
        // the id here must match the layout spelling exactly.
        target.deliveryLayout= Utils.findRequiredViewAsType(source,R.id.delivery_ruler_layout,"field 'deliveryLayout'",LinearLayout.class);
        // deliveyTime and deliveyMin keep that spelling because the target fields are declared
        // with it.
        target.deliveyTime= Utils.findRequiredViewAsType(source,R.id.delivery_time,"field 'deliveyTime'",TextView.class);
        target.deliveyMin= Utils.findRequiredViewAsType(source,R.id.delivery_min,"field 'deliveyMin'",TextView.class);
        target.deliveryFree= Utils.findRequiredViewAsType(source,R.id.delivery_free,"field 'deliveryFree'",TextView.class);
        target.sellRow= Utils.findRequiredViewAsType(source,R.id.sell_row,"field 'sellRow'",TextView.class);
        target.sellMix= Utils.findRequiredViewAsType(source,R.id.sell_mix_num,"field 'sellMix'",TextView.class);
        target.payOnline= Utils.findRequiredViewAsType(source,R.id.pay_online,"field 'payOnline'",TextView.class);
        target.payDelivery= Utils.findRequiredViewAsType(source,R.id.pay_on_delivery,"field 'payDelivery'",TextView.class);
        target.payUsingRedpack= Utils.findRequiredViewAsType(source,R.id.redpack_using,"field 'payUsingRedpack'",TextView.class);
        target.money= Utils.findRequiredViewAsType(source,R.id.money_tv,"field 'money'",TextView.class);
        // The quantity chooser and the store button are cast to the project's own view classes
        // rather than TextView.
        target.numberChooseView= Utils.findRequiredViewAsType(source,R.id.view_ncv,"field 'numberChooseView'",NumberChooseView.class);
        target.gotoStore= Utils.findRequiredViewAsType(source,R.id.goto_store,"field 'gotoStore'",SuperTextView.class);
    }

    /**
     * Overrides must call super. target is read and cleared first, so a repeated call fails fast
     * with 'Bindings already cleared.' instead of silently nulling the fields again.
     */
    @Override
    @CallSuper
    public void unbind() {
        ProductDetailDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls the twenty bound fields so the activity no longer holds its views.
        target.nameTV=null;
        target.standardName=null;
        target.merName=null;
        target.monthNum=null;
        target.goodCommentRate=null;
        target.deliveryRate=null;
        target.payLayout=null;
        target.sellLayout=null;
        target.deliveryLayout=null;
        target.deliveyTime=null;
        target.deliveyMin=null;
        target.deliveryFree=null;
        target.sellRow=null;
        target.sellMix=null;
        target.payOnline=null;
        target.payDelivery=null;
        target.payUsingRedpack=null;
        target.money=null;
        target.numberChooseView=null;
        target.gotoStore=null;
    }
}
