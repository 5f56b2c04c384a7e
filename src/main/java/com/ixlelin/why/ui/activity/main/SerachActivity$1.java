/*
 * Item-click handler for the search results list. It moves the picked investor to the front of the
 * search history, which PrefsUtils keeps as two comma-joined strings: names under "sreach_name"
 * and codes under "sreach_code". It then opens DetailsActivity with that investor's name and code.
 * The two strings are parallel, so entry i of one belongs to entry i of the other.
 */
package com.ixlelin.why.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixlelin.why.ui.model.SerachModel;
import com.ixlelin.why.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SerachActivity$1
  implements AdapterView.OnItemClickListener
{
  final SerachActivity activity;

  SerachActivity$1(SerachActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    String[] m_names = (PrefsUtils.INSTANCE.get("sreach_name", "")).split(",");
    String[] m_codes = (PrefsUtils.INSTANCE.get("sreach_code", "")).split(",");
    List<String> names = new ArrayList(Arrays.asList(m_names));
    List<String> codes = new ArrayList(Arrays.asList(m_codes));
    // A comma in the name is kept as "，", so that it never splits the stored list.
    String pickedName = ((SerachModel.LISTBean)activity.mData.get(position)).getInvestorsName().replace(",", "，");

    // Move the picked entry to the front of the search history
    if (names.size() > 0)
    {
      // Matching is by name only, and the break removes just the first equal entry, so the code at
      // the same index goes with it and the name is not added a second time.
      for (int i = 0; i < names.size(); i++)
      {
        if (pickedName.equals(names.get(i)))
        {
          names.remove(i);
          codes.remove(i);
          break;
        }
      }
      // Example: stored "A,B," and "1,2,", and the user picks B with code 2. The strings split to
      // [A,B] and [1,2], index 1 is removed and B is inserted at the front, so the saved strings
      // are "B,A," and "2,1,".
      names.add(0, pickedName);
      codes.add(0, ((SerachModel.LISTBean)activity.mData.get(position)).getInvestorsCode());
    }
    if (names.size() > 0)
    {
      StringBuilder name = new StringBuilder();
      StringBuilder code = new StringBuilder();
      for (int i = 0; i < names.size(); i++)
      {
        name.append(names.get(i) + ",");
        code.append(codes.get(i) + ",");
      }
      PrefsUtils.INSTANCE.put("sreach_name", name.toString());
      PrefsUtils.INSTANCE.put("sreach_code", code.toString());
    }
    else
    {
      PrefsUtils.INSTANCE.put("sreach_name", pickedName + ",");
      PrefsUtils.INSTANCE.put("sreach_code", ((SerachModel.LISTBean)activity.mData.get(position)).getInvestorsCode() + ",");
    }

    Intent intent = new Intent();
    // The extras carry the name as getInvestorsName returns it, without the comma replacement used
    // for the stored history.
    intent.putExtra("name", ((SerachModel.LISTBean)activity.mData.get(position)).getInvestorsName());
    intent.putExtra("code", ((SerachModel.LISTBean)activity.mData.get(position)).getInvestorsCode());
    intent.setClass(activity, DetailsActivity.class);
    activity.startActivity(intent);
  }
}
