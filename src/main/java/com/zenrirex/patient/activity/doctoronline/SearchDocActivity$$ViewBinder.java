/*
 * Attaches the search screen's keyword field, search button and grouped result list to the
 * activity's fields, and detaches them again. bind finds each view by its id in the source and
 * casts it to the field's type, naming the field in the error if the view is missing or of another
 * type; unbind nulls the same three fields.
 */
package com.zenrirex.patient.activity.doctoronline;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zenrirex.patient.R;
import com.zenrirex.patient.views.pullrefresh.FloatingGroupExpandableListView;

// Generated code from Butter Knife. Do not modify!
public class SearchDocActivity$$ViewBinder<T extends com.zenrirex.patient.activity.doctoronline.SearchDocActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search_key, "field 'et_search_key'");
    target.et_search_key = (EditText) finder.castView(view, R.id.et_search_key, "field 'et_search_key'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view = finder.findRequiredView(source, R.id.fg_list_view, "field 'fg_list_view'");
    target.fg_list_view = (FloatingGroupExpandableListView) finder.castView(view, R.id.fg_list_view, "field 'fg_list_view'");
  }

  /**
   * Clears exactly the fields bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.et_search_key = null;
    target.btn_search = null;
    target.fg_list_view = null;
  }
}
