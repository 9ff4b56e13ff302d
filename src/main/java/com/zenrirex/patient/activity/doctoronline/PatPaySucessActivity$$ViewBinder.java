/*
 * Copies the six views of the payment-success screen into the PatPaySucessActivity fields and
 * clears them again on unbind. Each lookup is required by id and cast to the field's type, so a
 * layout lacking one of these ids fails at bind time. bind and unbind must list the same fields.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.CommonTopView;

public class PatPaySucessActivity$$ViewBinder<T extends PatPaySucessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name appears in the error raised when an id is missing or its view has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topview, "field 'topview'");
    target.topview = finder.castView(view, R.id.topview, "field 'topview'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_balance_price, "field 'tv_balance_price'");
    target.tv_balance_price = finder.castView(view, R.id.tv_balance_price, "field 'tv_balance_price'");
    view = finder.findRequiredView(source, R.id.tv_sucess_pay_price, "field 'tv_sucess_pay_price'");
    target.tv_sucess_pay_price = finder.castView(view, R.id.tv_sucess_pay_price, "field 'tv_sucess_pay_price'");
    view = finder.findRequiredView(source, R.id.ll_bottom_mes, "field 'll_bottom_mes'");
    target.ll_bottom_mes = finder.castView(view, R.id.ll_bottom_mes, "field 'll_bottom_mes'");
  }

  /**
   * Nulls every field bind set, so the activity no longer references these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.topview = null;
    target.btn_submit = null;
    target.tv_total_price = null;
    target.tv_balance_price = null;
    target.tv_sucess_pay_price = null;
    target.ll_bottom_mes = null;
  }
}
