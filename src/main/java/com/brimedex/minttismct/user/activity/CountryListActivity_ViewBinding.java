/*
 * Assigns CountryListActivity's letter index and country list fields from the layout after the
 * base binding has run, and clears them on unbind. Both lookups are required, so a missing or
 * wrongly typed view fails at bind time.
 */
package com.brimedex.minttismct.user.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.brimedex.minttismct.R;
import com.brimedex.minttismct.common.base.BaseActivity_ViewBinding;
import com.brimedex.minttismct.common.widget.LetterIndexListView;

public class CountryListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CountryListActivity target;

  public CountryListActivity_ViewBinding(CountryListActivity target) {
    // With no source given, views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CountryListActivity_ViewBinding(CountryListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.letterListView = Utils.findRequiredViewAsType(source, R.id.countryLetterListView, "field 'letterListView'", LetterIndexListView.class);
    target.countryListView = Utils.findRequiredViewAsType(source, R.id.country_list, "field 'countryListView'", ListView.class);
  }

  @Override
  public void unbind() {
    CountryListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterListView = null;
    target.countryListView = null;

    // This binding's fields are cleared before the base class unbinds its own.
    super.unbind();
  }
}
