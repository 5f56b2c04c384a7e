/*
 * Lets the user pick a check-in and check-out range on a vertical calendar and returns that range
 * to the caller. initData reads the code and order type from the launching intent and listens for
 * range picks, which fill mStartDate, mEndDate and the two labels. It then queries the calendar
 * for that code. The response fills mDateList, year and month, and onFinish builds the calendar
 * config from them. Confirm checks the range against select_days before calling setResult.
 */
package com.ixlelin.why.ui.activity.offlinebooking;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixlelin.why.R;
import com.ixlelin.why.app.ActivityManager;
import com.ixlelin.why.base.BaseActivity;
import com.ixlelin.why.base.BasePresenter;
import com.ixlelin.why.net.RequestCallBack;
import com.ixlelin.why.net.RequestNormalService;
import com.ixlelin.why.ui.model.CalendarModel;
import com.ixlelin.why.utils.DateUtils;
import com.ixlelin.why.utils.StringUtils;
import com.ixlelin.why.utils.ToastUtils;
import com.ixlelin.why.widget.calendarlibrary.MNCalendarVertical;
import com.ixlelin.why.widget.calendarlibrary.listeners.OnCalendarRangeChooseListener;
import com.ixlelin.why.widget.calendarlibrary.model.MNCalendarVerticalConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SelectCalendarActivity extends BaseActivity {

    @Bind(R.id.ll_backimg)
    LinearLayout llBackimg;
    @Bind(R.id.confirm)
    LinearLayout confirm;
    @Bind(R.id.in_txt)
    TextView inTxt;
    @Bind(R.id.out_txt)
    TextView outTxt;
    @Bind(R.id.mnCalendarVertical)
    MNCalendarVertical mnCalendarVertical;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String mStartDate;
    String mEndDate;
    /**
     * Each entry is a yearMonth with its dots turned to dashes, plus one day. For example, "Y.MM"
     * with days "3,4" gives "Y-MM-3" and "Y-MM-4". The list is only ever appended to.
     */
    List<String> mDateList = new ArrayList<>();
    String year;
    String month;
    private String mCode;
    private String orderType;

    private int dateNum = 0;
    /**
     * This is the longest span confirm accepts. It stays 15 unless the intent's orderType is "0",
     * which raises it to 45.
     */
    private int select_days = 15;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_calendar;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            mCode = getIntent().getStringExtra("code");
            orderType = getIntent().getStringExtra("orderType");

            if ("0".equals(orderType)) {
                select_days = 45;
            } else {
                select_days = 15;
            }
        }
        mnCalendarVertical.setOnCalendarRangeChooseListener(new OnCalendarRangeChooseListener() {
            @Override
            public void onRangeDate(Date startDate, Date endDate) {
                if (startDate != null) {
                    // The end is cleared whenever a new start arrives. A fresh start with no end
                    // therefore leaves mEndDate empty, and confirm refuses until an end is picked
                    // again.
                    mEndDate = "";
                    mStartDate = sdf.format(startDate);
                    inTxt.setText(mStartDate + "\n" + DateUtils.dayForWeek(mStartDate).replace("周", "星期"));
                } else inTxt.setText("入住");

                if (endDate != null) {
                    mEndDate = sdf.format(endDate);
                    outTxt.setText(mEndDate + "\n" + DateUtils.dayForWeek(mEndDate).replace("周", "星期"));
                } else outTxt.setText("退房");
            }
        });

        addSubscription(RequestNormalService.normalApi.queryCalendar(mCode), new RequestCallBack<CalendarModel>() {
            @Override
            public void onSuccess(CalendarModel calendarModel) {
                if ("0".equals(calendarModel.getSTATUS())) {
                    // year and month are set only when the publish date splits into exactly three
                    // dash-separated parts. Otherwise they stay unset, and onFinish keeps the
                    // 6-month default.
                    String[] dates = calendarModel.getOBJECT().getPublishDate().split("-");
                    if (dates.length == 3) {
                        year = dates[0];
                        month = dates[1];
                    }
                    List<CalendarModel.LISTBean> dData = calendarModel.getLIST();
                    if (dData.size() > 0) {
                        for (int i = 0; i < dData.size(); i++) {
                            // Rows with an empty day string are skipped, so no entry is built from
                            // an empty split.
                            if (!"".equals(dData.get(i).getDay())) {
                                List<String> temp = Arrays.asList(dData.get(i).getDay().split(","));
                                for (int k = 0; k < temp.size(); k++) {
                                    mDateList.add(dData.get(i).getYearMonth().replace(".", "-") + "-" + temp.get(k));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onFinish() {
                // The calendar shows 6 months unless onSuccess filled both year and month.
                int dates = 6;
                if (!StringUtils.isEmpty(year) && !StringUtils.isEmpty(month)) {
                    dates = getMonthCount(Integer.parseInt(year), Integer.parseInt(month));
                }
                MNCalendarVerticalConfig config = new MNCalendarVerticalConfig.Builder()
                        .setMnCalendar_showWeek(true)
                        .setMnCalendar_showLunar(false)
                        .setDateList(mDateList)
                        .setYear(year)
                        .setMonth(month)
                        .setMnCalendar_countMonth(dates)
                        .build();
                mnCalendarVertical.setConfig(config);
            }
        });
    }


    @OnClick({R.id.ll_backimg, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_backimg:
                ActivityManager.removeActivity(SelectCalendarActivity.this);
                break;
            case R.id.confirm:
                try {
                    // Start and end are checked separately so that each missing side gets its own
                    // toast.
                    if (StringUtils.isEmpty(mStartDate)) {
                        ToastUtils.showShort(SelectCalendarActivity.this, "请选择起始时间");
                        return;
                    }
                    if (StringUtils.isEmpty(mEndDate)) {
                        ToastUtils.showShort(SelectCalendarActivity.this, "请选择离开时间");
                        return;
                    }
                    // The comparison is strict, so a span exactly equal to select_days is still
                    // accepted.
                    dateNum = DateUtils.daysBetween(mStartDate, mEndDate);
                    if (dateNum > select_days) {
                        ToastUtils.showShort(SelectCalendarActivity.this, "最大可预约的天数不能超过" + select_days + "天");
                        return;
                    }
                    // The caller reads the result from the extras dateNum, mStartDate and
                    // mEndDate.
                    Intent intent = new Intent();
                    intent.putExtra("dateNum", dateNum)
                            .putExtra("mStartDate", mStartDate)
                            .putExtra("mEndDate", mEndDate);

                    setResult(RESULT_OK, intent);
                    SelectCalendarActivity.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    // Months to show: from the given year/month up to two months past the current month, 6 otherwise
    int getMonthCount(int y, int m) {
        int months = 6;
        Date curDate = new Date();
        String date = sdf.format(curDate);
        String[] dates = date.split("-");
        try {
            int year = 2017;
            int month = 1;
            // If today's formatted date does not split into three parts, the fallback year and
            // month are used instead.
            if (dates.length == 3) {
                year = Integer.parseInt(dates[0]);
                month = Integer.parseInt(dates[1]);
            }

            // Example: current month 3 in the year after y, with m = 11, gives 3 + 12 - 11 + 3 = 7
            // months. In the same year, current month 5 and m = 5 gives 3. If y/m lies after the
            // current month, neither branch matches and 6 is returned.
            if (year > y) {
                months = (month + (year - y) * 12) - m + 3;
            } else if (year == y && month >= m) {
                months = month - m + 3;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return months;
    }
}
