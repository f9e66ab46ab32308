/*
 * Binds the twelve view fields of ShopOrderConfirmActivity to their layout ids and wires the
 * address row and the submit button to the activity's handlers. inject finds each view in the
 * source, casts it to the field's declared type and stores it on the target. It then attaches
 * debouncing click listeners that call jumpToSelectAddress and jumpToSubmit. reset nulls the same
 * twelve fields after the target is done with its views.
 */
package com.jalvevex.impress.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalvevex.impress.R;

public class ShopOrderConfirmActivity$$ViewInjector<T extends com.jalvevex.impress.activity.order.ShopOrderConfirmActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up with findRequiredView, which fails with an error naming the quoted
     * field or method when the id is absent from the source. So every id listed here must exist in
     * the layout the activity inflates before it calls inject.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view is cast to the type declared on target.order_person_name_tv; a layout view of
        // another class makes castView fail with the same descriptive text.
        view = finder.findRequiredView(source, R.id.order_person_name_tv, "field 'order_person_name_tv'");
        target.order_person_name_tv = finder.castView(view, R.id.order_person_name_tv, "field 'order_person_name_tv'");
        view = finder.findRequiredView(source, R.id.order_person_phone_tv, "field 'order_person_phone_tv'");
        target.order_person_phone_tv = finder.castView(view, R.id.order_person_phone_tv, "field 'order_person_phone_tv'");
        view = finder.findRequiredView(source, R.id.order_person_address_tv, "field 'order_person_address_tv'");
        target.order_person_address_tv = finder.castView(view, R.id.order_person_address_tv, "field 'order_person_address_tv'");
        view = finder.findRequiredView(source, R.id.delivery_self_pickup_iv, "field 'delivery_self_pickup_iv'");
        target.delivery_self_pickup_iv = finder.castView(view, R.id.delivery_self_pickup_iv, "field 'delivery_self_pickup_iv'");
        view = finder.findRequiredView(source, R.id.delivery_sendto_home_iv, "field 'delivery_sendto_home_iv'");
        target.delivery_sendto_home_iv = finder.castView(view, R.id.delivery_sendto_home_iv, "field 'delivery_sendto_home_iv'");
        view = finder.findRequiredView(source, R.id.delivery_sendto_booking_iv, "field 'delivery_sendto_booking_iv'");
        target.delivery_sendto_booking_iv = finder.castView(view, R.id.delivery_sendto_booking_iv, "field 'delivery_sendto_booking_iv'");
        view = finder.findRequiredView(source, R.id.order_info_detail_lv, "field 'order_info_detail_lv'");
        target.order_info_detail_lv = finder.castView(view, R.id.order_info_detail_lv, "field 'order_info_detail_lv'");
        view = finder.findRequiredView(source, R.id.delivery_sendto_home_tv, "field 'delivery_sendto_home_tv'");
        target.delivery_sendto_home_tv = finder.castView(view, R.id.delivery_sendto_home_tv, "field 'delivery_sendto_home_tv'");
        view = finder.findRequiredView(source, R.id.deliver_tip_tv2, "field 'deliver_tip_tv2'");
        target.deliver_tip_tv2 = finder.castView(view, R.id.deliver_tip_tv2, "field 'deliver_tip_tv2'");
        view = finder.findRequiredView(source, R.id.deliver_booking_time_tv, "field 'deliver_booking_time_tv'");
        target.deliver_booking_time_tv = finder.castView(view, R.id.deliver_booking_time_tv, "field 'deliver_booking_time_tv'");
        view = finder.findRequiredView(source, R.id.order_sum_tv, "field 'order_sum_tv'");
        target.order_sum_tv = finder.castView(view, R.id.order_sum_tv, "field 'order_sum_tv'");
        view = finder.findRequiredView(source, R.id.order_botton_price_tv, "field 'order_botton_price_tv'");
        target.order_botton_price_tv = finder.castView(view, R.id.order_botton_price_tv, "field 'order_botton_price_tv'");
        view = finder.findRequiredView(source, R.id.order_address_select_rl, "method 'jumpToSelectAddress'");
        // DebouncingOnClickListener forwards a click to doClick only when no other debounced click
        // is already being handled, so a rapid double tap on the address row or the submit button
        // starts its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jumpToSelectAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.order_submit_tv, "method 'jumpToSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jumpToSubmit();
            }
        });
    }

    /**
     * Only the twelve fields are cleared; the two click listeners stay attached to their views.
     */
    @Override public void reset(T target) {
        target.order_person_name_tv = null;
        target.order_person_phone_tv = null;
        target.order_person_address_tv = null;
        target.delivery_self_pickup_iv = null;
        target.delivery_sendto_home_iv = null;
        target.delivery_sendto_booking_iv = null;
        target.order_info_detail_lv = null;
        target.delivery_sendto_home_tv = null;
        target.deliver_tip_tv2 = null;
        target.deliver_booking_time_tv = null;
        target.order_sum_tv = null;
        target.order_botton_price_tv = null;
    }
}
