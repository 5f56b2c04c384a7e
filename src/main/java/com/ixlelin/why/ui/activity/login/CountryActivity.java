/*
 * Shows a fast-scrolling list of country entries and filters it as the user types. setConturyList
 * supplies cityList, and initData calls initialized() on the ConturyPresenter that createPresenter
 * built. Each text change cancels any unfinished SearchListTask and starts a new one. That task
 * filters cityList off the main thread, then swaps the list adapter between the matches and the
 * full list. A tapped row goes to CountryActivity$1, and the back button hands the activity to
 * ActivityManager.removeActivity.
 */
package com.ixlelin.why.ui.activity.login;

import android.content.Context;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.ui.presenter.activity.ConturyPresenter;
import com.ixlelin.why.ui.view.activity.ConturyView;
import com.ixlelin.why.widget.city.CityAdapter;
import com.ixlelin.why.widget.city.CityItem;
import com.ixlelin.why.widget.city.ContactItemInterface;
import com.ixlelin.why.widget.city.ContactListViewImpl;

import java.util.ArrayList;
import java.util.List;

public class CountryActivity extends BaseActivity implements TextWatcher, ConturyView {
    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.route_mude_text)
    EditText routeMudeText;
    @Bind(R.id.city_listview)
    ContactListViewImpl cityListview;

    private String searchString;
    private SearchListTask curSearchTask = null;
    /**
     * The activity itself, used to build adapters in SearchListTask.onPostExecute.
     */
    private Context context_ = this;
    /**
     * Taken in onPostExecute around the swap of searchResults, inSearchMode and the adapter.
     */
    private Object searchLock = new Object();
    /**
     * Package-visible, like cityList and searchResults, so CountryActivity$1 can pick which list a
     * tapped position indexes.
     */
    boolean inSearchMode = false;
    List<ContactItemInterface> cityList = new ArrayList<>();
    /**
     * A value of "1" sends the chosen country to LoginActivity; getStringExtra makes this null
     * when the extra is absent.
     */
    String isLogin = "";
    List<ContactItemInterface> searchResults = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return createConturyPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_country;
    }

    @Override
    protected void initData() {
        routeMudeText.addTextChangedListener(this);
        cityListview.setFastScrollEnabled(true);
        if (getIntent() != null) {
            isLogin = getIntent().getStringExtra("isLogin");
        }
        ((ConturyPresenter) mPresenter).initialized();
        cityListview.setOnItemClickListener(new CountryActivity$1(this));
    }

    protected ConturyPresenter createConturyPresenter() {
        return new ConturyPresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is trimmed and upper-cased, so "  chi " searches as "CHI".
        searchString = routeMudeText.getText().toString().trim().toUpperCase();

        // A cancelled AsyncTask does not get onPostExecute, so a slower, stale search cannot
        // overwrite the result for the newest query.
        if (curSearchTask != null && curSearchTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                curSearchTask.cancel(true);
            } catch (Exception e) {
            }
        }

        curSearchTask = new SearchListTask();
        curSearchTask.execute(searchString);
    }

    @Override
    public ContactListViewImpl getListView() {
        return cityListview;
    }

    @Override
    public void setConturyList(List<ContactItemInterface> list) {
        // Keeps the given list object itself; searches filter it and the unfiltered adapter shows
        // it.
        cityList = list;
    }

    private class SearchListTask extends AsyncTask<String, Void, String> {
        private List<ContactItemInterface> results = new ArrayList<>();
        private boolean searchMode = false;

        @Override
        protected String doInBackground(String... models) {
            // Runs on a background thread; the return value is always null, and only results and
            // searchMode carry the outcome.
            return searchContacts(models);
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread and copies this task's results and mode into the activity's
            // fields before rebuilding the adapter.
            synchronized (searchLock) {
                searchResults = results;
                inSearchMode = searchMode;
                CityAdapter cityAdapter;
                // A query with no matches shows the full cityList instead of an empty list, with
                // both the adapter and the list view set out of search mode.
                if (inSearchMode && searchResults.size() > 0) {
                    cityAdapter = new CityAdapter(context_,
                            R.layout.city_item, searchResults);
                    cityAdapter.setInSearchMode(true);
                    cityListview.setInSearchMode(true);
                    cityListview.setAdapter(cityAdapter);
                } else {
                    cityAdapter = new CityAdapter(context_,
                            R.layout.city_item, cityList);
                    cityAdapter.setInSearchMode(false);
                    cityListview.setInSearchMode(false);
                    cityListview.setAdapter(cityAdapter);
                }
            }
        }

        protected String searchContacts(String... params) {
            // results belongs to this task instance, so clearing it does not touch a list that an
            // earlier task handed to the activity.
            results.clear();

            String searchString = params[0];

            // An empty query sets searchMode to false and leaves results empty, which makes
            // onPostExecute show the full list.
            searchMode = (searchString.length() > 0);

            if (searchMode) {

                for (ContactItemInterface isearchCity : cityList) {
                    // Every entry in cityList must be a CityItem, or this cast throws.
                    CityItem searchCity = (CityItem) isearchCity;
                    boolean isNamePinyinContain = (searchCity.getFullName().toUpperCase()).indexOf(searchString) > -1;
                    // The full name is upper-cased before matching but the nick name is not, so
                    // the upper-case query matches the nick name only where it is already upper
                    // case. A match on either name adds the entry once.
                    boolean isEnCntain = (searchCity.getNickName()).indexOf(searchString) > -1;
                    if (isNamePinyinContain || isEnCntain) {
                        results.add(isearchCity);
                    }
                }
            }
            return null;
        }
    }

    @OnClick(R.id.ll_backimg)
    public void onClick() {
        //返回按钮
        ActivityManager.removeActivity(this);
    }
}
