/*
 * Item-click handler for the history list: it reads the entry at the clicked position from
 * mHistoryList, which initHistory fills from the stored strings, and opens DetailsActivity with
 * that entry's name and code as the "name" and "code" extras.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.ui.model.SerachModel;

class SerachActivity$4
  implements AdapterView.OnItemClickListener
{
  final SerachActivity activity;

  SerachActivity$4(SerachActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent intent = new Intent();
    intent.putExtra("name", ((SerachModel.LISTBean)this.activity.mHistoryList.get(position)).getInvestorsName());
    intent.putExtra("code", ((SerachModel.LISTBean)this.activity.mHistoryList.get(position)).getInvestorsCode());
    intent.setClass(this.activity, DetailsActivity.class);
    this.activity.startActivity(intent);
  }
}
