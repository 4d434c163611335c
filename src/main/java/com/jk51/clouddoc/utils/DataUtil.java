/*
 * Static helpers for an Android app: date and time strings, app version lookup, ID number checks,
 * screen and navigation bar sizes, file size text, logout, image loading, and turning server
 * response beans into flat beans for lists. Most methods stand alone; the shared pieces are
 * DATE_FORMAT and stepMonth (used by getBeforeThreeMonths), checkHasNavigationBar (used by
 * getNavigationBarHeight), and getDpi with getScreenHeight (combined by getBottomStatusHeight).
 * Several restruct methods read 14-character yyyyMMddHHmmss strings by fixed character position
 * rather than by parsing. The bean converters copy fields one by one. They tag each result with a
 * type string so that different kinds of record can share one list.
 */
package com.jk51.clouddoc.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jk51.clouddoc.R;
import com.jk51.clouddoc.event.LoginEvent;
import com.jk51.clouddoc.event.ReloginEvent;
import com.jk51.clouddoc.base.BaseApplication;
import com.jk51.clouddoc.bean.HistoryCaseBean;
import com.jk51.clouddoc.bean.IndexConsultBean;
import com.jk51.clouddoc.bean.PatientRecipeDetails;
import com.jk51.clouddoc.bean.PatientRecipesBean;
import com.jk51.clouddoc.bean.QueryPatientCaseBean;
import com.jk51.clouddoc.bean.RestructIndexBean;
import com.jk51.clouddoc.bean.RestructPatientCaseBean;
import com.jk51.clouddoc.bean.SearchMedicineBean;
import com.jk51.clouddoc.bean.TodayVisitBean;
import com.jk51.clouddoc.ui.activity.LoginActivity;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static. Apart from the pattern constants, the only shared state is the
 * DATE_FORMAT instance.
 */
public class DataUtil {

   /**
    * This compact 14-character layout is the one the restructDateString family slices by position.
    * It differs from the next constant only in the case of its first letter.
    */
   public static final String DateFormatYMDHMS="yyyyMMddHHmmss";
    /**
     * These patterns use separators. They are not read anywhere in this class; the methods below
     * build their own SimpleDateFormat objects from literal patterns.
     */
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYM = "yyyy-MM";


    /**
     * Returns three "yyyy.MM" labels: the current month first, then the two before it.
     * Calendar.add handles the year change, so in month 01 of year Y the list is Y.01, then
     * (Y-1).12, then (Y-1).11.
     */
    public static List<String> getBeforeThreeMonths() {
        Date date = new Date();
        // A step of 0 only copies the current time, so all three months come from the same
        // instant.
        Date curMon = stepMonth(date, 0);
        Date mCurMon = stepMonth(date, -1);
        Date tCurMon = stepMonth(date, -2);
        List<String> list = new ArrayList<>();
        // Splitting the "yyyy-MM" text on "-" gives [year, month], which are rejoined with "."
        // below.
        String[] zmonth = DATE_FORMAT.format(curMon).split("-");
        String[] month = DATE_FORMAT.format(mCurMon).split("-");
        String[] mmonth = DATE_FORMAT.format(tCurMon).split("-");
        list.add(zmonth[0] + "." + zmonth[1]);
        list.add(month[0] + "." + month[1]);
        list.add(mmonth[0] + "." + mmonth[1]);
        return list;
    }

    /**
     * DATE_FORMAT is one shared instance. In the code shown, only getBeforeThreeMonths uses it.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM");

    /**
     * A negative month steps back. Calendar.add keeps the day valid for the target month: stepping
     * day 31 back into a 30-day month gives day 30.
     */
    public static Date stepMonth(Date sourceDate, int month) {


        Calendar c = Calendar.getInstance();
        c.setTime(sourceDate);
        c.add(Calendar.MONTH, month);
        Date m = c.getTime();
        return m;
    }


    /**
     * 获得当前时间点的指定格式的时间字符串
     *
     * @param pattern
     * @return
     */
    public static String getCurrentDate(String pattern) {

        String str = "";
        try {
            GregorianCalendar now = new GregorianCalendar();
            // An invalid pattern makes the SimpleDateFormat constructor throw, and a null pattern
            // throws too. The catch then returns null rather than the empty string set above.
            SimpleDateFormat simpleDate = new SimpleDateFormat(pattern);

            str = simpleDate.format(now.getTime());
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    //获取某月第一天
    public static String getFirstDayOfMonth(final int year, final int month) {
        // month is 1-based, with 1 meaning January. Calendar counts months from 0, hence month - 1
        // below. The output is yyyy-MM-dd with day 01, so month 2 gives the year followed by "-02-01".
        Calendar cal = Calendar.getInstance();
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, month - 1);
        //获取某月最小天数
        int firstDay = cal.getMinimum(Calendar.DATE);
        //设置日历中月份的最小天数
        cal.set(Calendar.DAY_OF_MONTH, firstDay);
        //格式化日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The time of day still holds the current value, but the yyyy-MM-dd pattern drops it. The
        // calendar is lenient, so month 13 rolls into January of year + 1 instead of failing.
        String firstDayOfMonth = sdf.format(cal.getTime());
        return firstDayOfMonth;

    }

    /**
     * Uses the same 1-based month and yyyy-MM-dd output as getFirstDayOfMonth. The day comes from
     * getActualMaximum, so February depends on the year.
     */
    public static String getLastDayOfMonth(final int year, final int month) {
        Calendar cal = Calendar.getInstance();
        // Setting day 1 before the year and month matters. If today is day 31 and month 2 is asked
        // for, the lenient calendar would otherwise move into March before getActualMaximum runs
        // and report March's length.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        //设置年份
        cal.set(Calendar.YEAR, year);
        //设置月份
        cal.set(Calendar.MONTH, month - 1);
        //获取某月最大天数
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        //设置日历中月份的最大天数
        cal.set(Calendar.DAY_OF_MONTH, lastDay);
        //格式化日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The result is in yyyy-MM-dd form, for example day 29 for February in a leap year and day
        // 28 otherwise.
        String lastDayOfMonth = sdf.format(cal.getTime());

        return lastDayOfMonth;
    }

    /**
     * (1 + random) lies in [1, 2), so the result lies in [10^(e-1), 2*10^(e-1)) and has e digits
     * with a leading 1. For example, e = 4 gives 1000 to 1999. An e of 0 or less gives 0. From e =
     * 20 upward the double exceeds the long range, and narrowing clamps it to Long.MAX_VALUE.
     */
    public static Long randomNum(int e) {

        double a = (1 + Math.random()) * Math.pow(10, e - 1);
        long res = new Double(a).longValue();
        return res;
    }

    /**
     * 字符串的日期格式的计算
     */
    public static float calculateTimeGapDay(String startTime, String endTime) {
        // Both strings must start with yyyy-MM-dd. DateFormat.parse ignores trailing text, so
        // "yyyy-MM-dd HH:mm:ss" values are accepted and their time part is dropped.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long diff = 0;
        try {
            Date d1 = df.parse(startTime);
            Date d2 = df.parse(endTime);
            // 得到相差的天数
            diff = (d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24);
            // Integer division truncates toward zero, so the result is a whole number of days
            // stored in a float. If the end is day 3 and the start is day 1 of the same month,
            // 172800000 ms / 86400000 gives 2.0. An end before the start gives a negative value.
            return diff;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A parse failure returns 0, the same value as two equal dates.
        return 0;
    }

    /**
     * 获取软件版本名称
     *
     * @return
     */
    public static String getPackageVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // The version name comes from the installed package of the given context.
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null is returned only when the package manager cannot find the package.
        return null;
    }


    /**
     * 获取软件版本号
     *
     * @return
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // Returns the integer version code of the context's own package.
            return packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A value of 0 signals that the lookup failed.
        return 0;
    }

    /**
     * The first alternative is the 18-character form: a non-zero first digit, five more digits, a
     * year starting 18, 19 or 20, month 01 to 12, day 01 to 31, three digits, then a digit, X or
     * x. The second is the 15-character form with a two-digit year and no check character. The
     * regex checks digit ranges only; it does not check month and day against each other.
     */
    public static boolean isIDNumber(String IDNumber) {
        if (IDNumber == null || "".equals(IDNumber)) {
            return false;
        }
        // 判断是否是18位或15位身份证
        String regularExpression = "(^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)" +
                "|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}$)";

        boolean matches = IDNumber.matches(regularExpression);
        //判断第18位校验值
        if (matches) {
            // Only the 18-character form carries a check character. A matching 15-character number
            // is returned as true at the end.
            if (IDNumber.length() == 18) {
                try {
                    char[] charArray = IDNumber.toCharArray();
                    //前十七位加权因子
                    int[] idCardWi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
                    //这是除以11后，可能产生的11位余数对应的验证码
                    String[] idCardY = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
                    int sum = 0;
                    for (int i = 0; i < idCardWi.length; i++) {
                        // The regex guarantees that the first 17 characters are digits, so
                        // parseInt succeeds here. Each digit is multiplied by its weight and added
                        // to the sum.
                        int current = Integer.parseInt(String.valueOf(charArray[i]));
                        int count = current * idCardWi[i];
                        sum += count;
                    }
                    char idCardLast = charArray[17];
                    // The remainder 0 to 10 indexes idCardY. For example, a sum of 100 gives 100 %
                    // 11 = 1, so the last character must be "0". Both sides are upper-cased, so a
                    // lowercase x matches "X".
                    int idCardMod = sum % 11;
                    if (idCardY[idCardMod].toUpperCase().equals(String.valueOf(idCardLast).toUpperCase())) {
                        return true;
                    } else {
                        // A mismatch is printed to standard output and the method returns false.
                        System.out.println("身份证最后一位:" + String.valueOf(idCardLast).toUpperCase() +
                                "错误,正确的应该是:" + idCardY[idCardMod].toUpperCase());
                        return false;
                    }
                } catch (Exception e) {
                    // Any runtime failure during the check counts as an invalid number.
                    e.printStackTrace();
                    System.out.println("异常:" + IDNumber);
                    return false;
                }
            }
        }
        // Reached when the regex fails (false) or when a valid 15-character number matches (true).
        return matches;


    }


    public static String getUUID() {
        //获取UUID
        String uuid = UUID.randomUUID().toString();
        // The canonical 36-character UUID text minus its four hyphens leaves 32 hex characters.
        return uuid.replace("-", "");
    }

    /**
     * Formats epoch milliseconds in the default time zone, with Chinese year, month and day
     * markers.
     */
    public static String longToData(long current) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        // The round trip through String and parseLong yields the same long value.
        Date date = new Date(Long.parseLong(String.valueOf(current)));
        String time = formatter.format(date);
        return time;
    }

    /**
     * Keeps the first item for each drugItemFlow and preserves input order. yuanshu counts the
     * kept items that differ from the current one, and the item is added only if it differs from
     * all of them (yuanshu == temp). For flows A, B, A, C, the second A differs from only one of
     * the two kept items, so 1 != 2 and the result is A, B, C. A null drugItemFlow on an input
     * item throws.
     */
    public static List<SearchMedicineBean.RecordBean> removeDuplicateList(List<SearchMedicineBean.RecordBean> list) {
        List<SearchMedicineBean.RecordBean> listTemp = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (listTemp.size() == 0) {
                listTemp.add(list.get(i));
            } else {
                int temp = listTemp.size();
                int yuanshu = 0;
                for (int j = 0; j < listTemp.size(); j++) {
                    if (!(list.get(i).getDrugItemFlow().equals(listTemp.get(j).getDrugItemFlow()))) {
                        yuanshu += 1;
                    }
                }
                if (yuanshu == temp) {
                    listTemp.add(list.get(i));
                }

            }
        }

        return listTemp;
    }


    //重组历史就诊的药方
    public static String restructHisCaseRecipe(List<HistoryCaseBean.DataBean.RecipeDetailsListBean> list) {
        // Each drug takes two lines: name (dosage) (specification*number), then uses per day, days
        // and usage. An empty list yields "". Null fields are appended as the text "null".
        StringBuilder sb = new StringBuilder();
        for (HistoryCaseBean.DataBean.RecipeDetailsListBean bean : list) {
            sb.append(bean.getDrugName()).append("（").append(bean.getDosage()).append("）").append(" (").append(bean.getSpecification())
                    .append("*").append(bean.getDrugNumber()).append(")").append(" ").append("\n").append(bean.getUseCount()).append("次/天")
                    .append("  ").append(bean.getDays()).append("天").append(" ").append(bean.getUsage()).append("\n");
        }
        return sb.toString();
    }

    /**
     * getRealMetrics gives the full display size, while getMetrics gives the area left to the app.
     * A positive difference in width or height is taken to mean a navigation bar is present; the
     * width covers a bar at the side in landscape.
     */
    public static boolean checkHasNavigationBar(Activity mActivity) {
        boolean hasNavigationBar = false;
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        // Below API 17 the real metrics keep their zero defaults. The differences are then
        // negative and the method returns false.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(realDisplayMetrics);
        }
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;

        hasNavigationBar = (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;

        return hasNavigationBar;
    }


    public static int getNavigationBarHeight(Activity mActivity) {
        int navigationHeight = 0;
        Resources rs = mActivity.getResources();
        // getIdentifier returns 0 when the system dimension is missing. A height is read only when
        // the resource exists and a bar was detected; otherwise the result is 0.
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && checkHasNavigationBar(mActivity)) {
            navigationHeight = rs.getDimensionPixelSize(id);
        }


        return navigationHeight;
    }


    /**
     * @param context
     * @return 屏幕可用高度
     */
    public static int getScreenHeight(Context context) {
        // This is the height available to the app, which can be smaller than the physical display
        // height used by getDpi.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }

    /**
     * @param context
     * @return 物理高度
     */
    public static int getDpi(Context context) {
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // When the method cannot be found or invoked, the exception is caught and the result
            // stays 0.
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }


    /**
     * @param context
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // This is the width available to the app, taken from the same getMetrics call as
        // getScreenHeight.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }


    /**
     * @return 物理高度与可用高度之差
     */
    public static int getBottomStatusHeight(Context context) {
        // Physical height minus usable height. For example, 2340 and 2214 pixels give 126. If
        // reflection fails, getDpi returns 0 and the result is the negative usable height.
        int totalHeight = getDpi(context);
        int contentHeight = getScreenHeight(context);

        return totalHeight - contentHeight;
    }


    /**
     * Thresholds are powers of 1024: 1024, 1024^2 = 1048576 and 1024^3 = 1073741824. The "#.00"
     * pattern always shows two decimals: 512 gives "512.00B", 1536 gives "1.50KB" and 5242880
     * gives "5.00MB". Zero is special-cased as "0B".
     */
    public static String formatFileSize(long fileS) {

        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static boolean isActivityTop(Class cls, Context context) {
        boolean isTop = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task's top activity is compared, by fully qualified class name against
        // cls.getName().
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        if (cn.getClassName().equals(cls.getName())) {
            isTop = true;
        }
        return isTop;
    }

    /**
     * 退出登录移除相关操作
     *
     * @param context
     */


    public static void loginOut(Context context) {
        // The stored preferences are cleared first. The token, signature, auto-login and alias
        // flags are then written back with empty or "0"/"false" values.
        PreferenceUtil.clear();
        PreferenceUtil.put("token", "");
        PreferenceUtil.remove("electronicSignature");
        PreferenceUtil.put("electronicSignature", "");
        PreferenceUtil.put("IsAuto", "0");
        PreferenceUtil.put("alias_flag", "false");
        // Resets the push alias to an empty string, using the application context rather than the
        // caller's.
        JPushInterface.setAliasAndTags(BaseApplication.getInstance(), "", null, null);
        CacheList.getInstance().getCacheList().clear();

        // Both events are posted before the login screen starts, so current subscribers can react
        // while their screens still exist.
        EventBus.getDefault().post(new ReloginEvent("relogin"));
        EventBus.getDefault().post(new LoginEvent("login"));
        Intent intent = new Intent(context, LoginActivity.class);

        // 清空任务栈后启动登录页
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        // NEW_TASK also lets this start work when the context is not an Activity.
        context.startActivity(intent);
    }


    public static void loadCover(ImageView imageview, String targeturl, Context context) {

        // The view stretches whatever Glide delivers; Glide's centerCrop has already cut the image
        // to the view's proportions.
        imageview.setScaleType(ImageView.ScaleType.FIT_XY);

        // setDefaultRequestOptions changes the options of the RequestManager returned by
        // Glide.with(context), not only this one request. frame takes microseconds, so 1000000L
        // asks for the frame at one second when the URL points to a video. The same drawable is
        // used while loading and on error.
        Glide.with(context)
                .setDefaultRequestOptions(new RequestOptions()
                        .frame(1000000L)
                        .centerCrop()
                        .error(R.drawable.icon_common_image)
                        .placeholder(R.drawable.icon_common_image))
                .load(targeturl)
                .into(imageview);


    }

    //获取当前是上午还是下午
    public static int getMorningOrAf() {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Noon (12:00) already counts as 1.
        int ampm = calendar.get(Calendar.AM_PM); // 0上午   1下午
        return ampm;
    }


    /**
     * Rotates the view in degrees over 500 ms, slowing toward the end. For example, from 0 to 180
     * turns an arrow upside down. Below API 11 nothing happens. Each call starts its own animator.
     */
    public static void rotateExpandIcon(ImageView iv, float from, float to) {
        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    iv.setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Expects yyyyMMddHHmmss and slices by position. Input shorter than 14 characters gives "",
     * and characters after 14 are ignored. For example, "12345678901234" becomes "1234-56-78
     * 90:12:34". Null input throws.
     */
    public static String restructDateString(String orignDate) {
        String resultDate = "";
        if (orignDate.length() >= 14) {
            String year = orignDate.substring(0, 4);
            String mon = orignDate.substring(4, 6);
            String day = orignDate.substring(6, 8);
            String hou = orignDate.substring(8, 10);
            String min = orignDate.substring(10, 12);
            String sec = orignDate.substring(12, 14);
            resultDate = year + "-" + mon + "-" + day + " " + hou + ":" + min + ":" + sec;
        }
        return resultDate;
    }


    /**
     * Needs only 8 characters: "12345678" becomes "1234-56-78", and shorter input gives "".
     */
    public static String restructDateStringFormat(String orignDate) {
        String resultDate = "";
        if (orignDate.length() >= 8) {
            String year = orignDate.substring(0, 4);
            String mon = orignDate.substring(4, 6);
            String day = orignDate.substring(6, 8);

            resultDate = year + "-" + mon + "-" + day;
        }
        return resultDate;
    }

    /**
     * Requires 14 characters even though only the first 8 reach the output, which uses the Chinese
     * year, month and day markers.
     */
    public static String restructYMDString(String orignDate) {
        String resultDate = "";
        if (orignDate.length() >= 14) {
            String year = orignDate.substring(0, 4);
            String mon = orignDate.substring(4, 6);
            String day = orignDate.substring(6, 8);
            String hou = orignDate.substring(8, 10);
            String min = orignDate.substring(10, 12);
            String sec = orignDate.substring(12, 14);
            resultDate = year + "年" + mon + "月" + day + "日";
        }
        return resultDate;
    }

    /**
     * Drops the year and the seconds: "12345678901234" becomes "56-78 90:12".
     */
    public static String restructYMDHMString(String orignDate) {
        String resultDate = "";
        if (orignDate.length() >= 14) {
            String year = orignDate.substring(0, 4);
            String mon = orignDate.substring(4, 6);
            String day = orignDate.substring(6, 8);
            String hou = orignDate.substring(8, 10);
            String min = orignDate.substring(10, 12);
            String sec = orignDate.substring(12, 14);
            resultDate = mon + "-" + day + " " + hou + ":" + min;
        }
        return resultDate;
    }

    /**
     * A null group gives an empty list, but the group's detail list must not be null. Empty
     * display fields become "暂无", while empty ids and codes become "". drugNumber and useCount are
     * copied unchanged.
     */
    public static List<PatientRecipeDetails> restructChangeRecipeData(QueryPatientCaseBean.DataBean.RecipeDetailExtListBean dataBean) {
        List<PatientRecipeDetails> result = new ArrayList<>();

        if (dataBean != null) {
            for (int i = 0; i < dataBean.getRecipeDetailsList().size(); i++) {
                QueryPatientCaseBean.DataBean.RecipeDetailExtListBean.RecipeDetailsListBean orignBean = dataBean.getRecipeDetailsList().get(i);
                PatientRecipeDetails bean = new PatientRecipeDetails();
                bean.setRecipeDetailsFlow(TextUtils.isEmpty(orignBean.getRecipeDetailsFlow()) ? "" : orignBean.getRecipeDetailsFlow());
                bean.setDrugName(TextUtils.isEmpty(orignBean.getDrugName()) ? "暂无" : orignBean.getDrugName());
                bean.setDosage(TextUtils.isEmpty(orignBean.getDosage()) ? "暂无" : orignBean.getDosage());
                bean.setSpecification(TextUtils.isEmpty(orignBean.getSpecification()) ? "暂无" : orignBean.getSpecification());
                bean.setUnitPrice(TextUtils.isEmpty(orignBean.getUnitPrice()) ? "暂无" : orignBean.getUnitPrice());
                bean.setDrugNumber(orignBean.getDrugNumber());
                bean.setOrderDosage(TextUtils.isEmpty(orignBean.getOrderDosage()) ? "暂无" : orignBean.getOrderDosage());
                bean.setFrequence(TextUtils.isEmpty(orignBean.getFrequence()) ? "暂无" : orignBean.getFrequence());
                bean.setUsage(TextUtils.isEmpty(orignBean.getUsage()) ? "暂无" : orignBean.getUsage());
                bean.setDays(TextUtils.isEmpty(orignBean.getDays()) ? "暂无" : orignBean.getDays());
                bean.setUseCount(orignBean.getUseCount());
                bean.setDoctorAdvice(TextUtils.isEmpty(orignBean.getDoctorAdvice()) ? "暂无" : orignBean.getDoctorAdvice());
                bean.setDrugCode(TextUtils.isEmpty(orignBean.getDrugCode()) ? "" : orignBean.getDrugCode());
                bean.setRecipeCode(TextUtils.isEmpty(orignBean.getRecipeCode()) ? "" : orignBean.getRecipeCode());
                bean.setPrice(TextUtils.isEmpty(orignBean.getPrice()) ? "" : orignBean.getPrice());
                bean.setReservcode(TextUtils.isEmpty(orignBean.getReservcode()) ? "" : orignBean.getReservcode());
                result.add(bean);
            }

        }
        return result;
    }

    //重组历史就诊数据
    public static List<RestructPatientCaseBean> restructPatientCaseList(QueryPatientCaseBean.DataBean dataBean) {

        List<RestructPatientCaseBean> result = new ArrayList<>();
        if (dataBean != null) {
            if (dataBean.getPatientCase() != null) {
                RestructPatientCaseBean blBean = new RestructPatientCaseBean();
                QueryPatientCaseBean.DataBean.PatientCaseBean patientCase = dataBean.getPatientCase();
                blBean.setType("bl");
                blBean.setZs(patientCase.getZs());
                blBean.setXbs(patientCase.getXbs());
                blBean.setCreateDateTime(patientCase.getCreateDateTime());
                // The diagnosis name lives on dataBean, not on the case, and is also copied to
                // each "cf" entry below.
                blBean.setDiagnosisName(dataBean.getDiagnosisName());
                blBean.setClcs(TextUtils.isEmpty(patientCase.getClcs()) ? "" : patientCase.getClcs());
                result.add(blBean);
            }
            if (dataBean.getRecipeDetailExtList() != null && dataBean.getRecipeDetailExtList().size() > 0) {
                for (int i = 0; i < dataBean.getRecipeDetailExtList().size(); i++) {
                    QueryPatientCaseBean.DataBean.RecipeDetailExtListBean listBean = dataBean.getRecipeDetailExtList().get(i);
                    if (listBean.getRecipeDetailsList() != null && listBean.getRecipeDetailsList().size() > 0) {
                        for (QueryPatientCaseBean.DataBean.RecipeDetailExtListBean.RecipeDetailsListBean orignBean : listBean.getRecipeDetailsList()) {
                            RestructPatientCaseBean cfBean = new RestructPatientCaseBean();
                            cfBean.setType("cf");
                            cfBean.setDiagnosisName(dataBean.getDiagnosisName());
                            cfBean.setRecipeDetailsFlow(orignBean.getRecipeDetailsFlow());
                            cfBean.setRecipeFlow(orignBean.getRecipeFlow());
                            cfBean.setRecipeName(orignBean.getRecipeName());
                            cfBean.setReservcode(orignBean.getReservcode());
                            cfBean.setCaseFlow(orignBean.getCaseFlow());
                            cfBean.setDrugItemFlow(orignBean.getDrugItemFlow());
                            cfBean.setDrugName(orignBean.getDrugName());
                            cfBean.setDrugNumber(orignBean.getDrugNumber());
                            cfBean.setDosage(orignBean.getDosage());
                            cfBean.setSpecification(orignBean.getSpecification());
                            cfBean.setUnitPrice(orignBean.getUnitPrice());
                            cfBean.setPackUnit(orignBean.getPackUnit());
                            cfBean.setPrice(orignBean.getPrice());
                            cfBean.setCreateDateTime(orignBean.getCreateDateTime());
                            result.add(cfBean);
                        }

                    }

                }
            }

            if (dataBean.getAssayTypes() != null && dataBean.getAssayTypes().size() > 0) {

                for (int i = 0; i < dataBean.getAssayTypes().size(); i++) {
                    QueryPatientCaseBean.DataBean.AssayTypesBean typesBean = dataBean.getAssayTypes().get(i);
                    if (typesBean.getAssayInfos() != null && typesBean.getAssayInfos().size() > 0) {
                        for (QueryPatientCaseBean.DataBean.AssayTypesBean.AssayInfosBean assayInfos : typesBean.getAssayInfos()) {
                            RestructPatientCaseBean jyBean = new RestructPatientCaseBean();
                            jyBean.setType("jy");
                            jyBean.setApplicationDate(assayInfos.getApplicationDate());
                            jyBean.setAssayInfoFlow(assayInfos.getAssayInfoFlow());
                            jyBean.setAssayProName(assayInfos.getAssayProName());
                            jyBean.setAssayTypeName(assayInfos.getAssayTypeName());
                            jyBean.setChargePrice(assayInfos.getChargePrice());
                            jyBean.setCreateDateTime(assayInfos.getCreateDateTime());
                            jyBean.setReservcode(assayInfos.getReservcode());
                            // The price is turned into text with String.valueOf, so any non-string
                            // value becomes its string form.
                            jyBean.setPrice(String.valueOf(assayInfos.getPrice()));
                            result.add(jyBean);
                        }
                    }

                }
            }

        }
        // This block sits outside the earlier null check, so it repeats the dataBean test.
        if (dataBean != null && dataBean.getCheckTypes() != null && dataBean.getCheckTypes().size() > 0) {
            for (int i = 0; i < dataBean.getCheckTypes().size(); i++) {
                QueryPatientCaseBean.DataBean.CheckTypesBean typesBean = dataBean.getCheckTypes().get(i);
                if (typesBean.getCheckInfos() != null && typesBean.getCheckInfos().size() > 0) {
                    for (QueryPatientCaseBean.DataBean.CheckTypesBean.CheckInfosBean checkInfos : typesBean.getCheckInfos()) {
                        RestructPatientCaseBean jcBean = new RestructPatientCaseBean();
                        jcBean.setType("jc");
                        jcBean.setApplicationDate(checkInfos.getApplicationDate());
                        jcBean.setCheckInfoFlow(checkInfos.getCheckInfoFlow());
                        jcBean.setCheckProName(checkInfos.getCheckProName());
                        jcBean.setCheckTypeName(checkInfos.getCheckTypeName());
                        jcBean.setChargePrice(checkInfos.getChargePrice());
                        jcBean.setCreateDateTime(checkInfos.getCreateDateTime());
                        jcBean.setReservcode(checkInfos.getReservcode());
                        jcBean.setPrice(String.valueOf(checkInfos.getPrice()));
                        result.add(jcBean);
                    }
                }

            }
        }
        return result;
    }

    /**
     * A plain field copy with no empty-value replacement, unlike restructChangeRecipeData. A null
     * bean throws.
     */
    public static PatientRecipeDetails restructRecipeDetails(QueryPatientCaseBean.DataBean.RecipeDetailExtListBean.RecipeDetailsListBean bean) {
        PatientRecipeDetails recipeDetails = new PatientRecipeDetails();
        recipeDetails.setRecipeDetailsFlow(bean.getRecipeDetailsFlow());
        recipeDetails.setUnitPrice(bean.getUnitPrice());
        recipeDetails.setPrice(bean.getPrice());
        recipeDetails.setRecipeName(bean.getRecipeName());
        recipeDetails.setPatientFlow(bean.getPatientFlow());
        recipeDetails.setRecipeFlow(bean.getRecipeFlow());
        recipeDetails.setDrugNumber(bean.getDrugNumber());
        recipeDetails.setDoctorAdvice(bean.getDoctorAdvice());
        recipeDetails.setUseCount(bean.getUseCount());
        recipeDetails.setDays(bean.getDays());
        recipeDetails.setUsage(bean.getUsage());
        recipeDetails.setFrequence(bean.getFrequence());
        recipeDetails.setOrderDosage(bean.getOrderDosage());
        recipeDetails.setDrugName(bean.getDrugName());
        recipeDetails.setSpecification(bean.getSpecification());
        recipeDetails.setDosage(bean.getDosage());
        recipeDetails.setCaseFlow(bean.getCaseFlow());
        recipeDetails.setDeleteMark(bean.getDeleteMark());
        recipeDetails.setDrugCode(bean.getDrugCode());
        recipeDetails.setDrugItemFlow(bean.getDrugItemFlow());
        recipeDetails.setPackUnit(bean.getPackUnit());
        recipeDetails.setRecipeCode(bean.getRecipeCode());
        recipeDetails.setReservcode(bean.getReservcode());
        recipeDetails.setSeq(bean.getSeq());

        return recipeDetails;
    }

    /**
     * Builds one PatientRecipesBean per recipe group, each holding copies of its details.
     */
    public static List<PatientRecipesBean> constructRecipeListData(List<QueryPatientCaseBean.DataBean.RecipeDetailExtListBean> list) {
        List<PatientRecipesBean> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            QueryPatientCaseBean.DataBean.RecipeDetailExtListBean bean = list.get(i);
            PatientRecipesBean recipesBean = new PatientRecipesBean();
            String recipeCode = "";
            // Only the first two underscore-separated parts are kept: "A_B_C" gives "A_B". Without
            // an underscore the group gets no recipe code, and every detail gets "".
            if (bean.getRecipeCode().contains("_")) {
                String[] split = bean.getRecipeCode().split("_");
                recipeCode = split[0] + "_" + split[1];
                recipesBean.setRecipeCode(recipeCode);
            }
            recipesBean.setRecipeName(bean.getRecipeName());
            List<PatientRecipeDetails> detailsList = new ArrayList<>();
            for (int j = 0; j < bean.getRecipeDetailsList().size(); j++) {
                QueryPatientCaseBean.DataBean.RecipeDetailExtListBean.RecipeDetailsListBean bea = bean.getRecipeDetailsList().get(j);
                PatientRecipeDetails details = new PatientRecipeDetails();
                details.setRecipeDetailsFlow(bea.getRecipeDetailsFlow());
                details.setRecipeFlow(bea.getRecipeFlow());
                // Details take the shortened group code, not their own recipe code.
                details.setRecipeCode(recipeCode);
                details.setRecipeName(bea.getRecipeName());
                details.setCaseFlow(bea.getCaseFlow());
                details.setReservcode(bea.getReservcode());
                details.setPatientFlow(bea.getPatientFlow());
                details.setDrugItemFlow(bea.getDrugItemFlow());
                details.setDrugCode(bea.getDrugCode());
                details.setDrugName(bea.getDrugName());
                details.setDrugNumber(bea.getDrugNumber());
                details.setDosage(bea.getDosage());
                details.setSpecification(bea.getSpecification());
                details.setUnitPrice(bea.getUnitPrice());
                details.setOrderDosage(bea.getOrderDosage());
                details.setFrequence(bea.getFrequence());
                details.setUsage(bea.getUsage());
                details.setDays(bea.getDays());
                details.setPackUnit(bea.getPackUnit());
                details.setUseCount(bea.getUseCount());
                details.setDoctorAdvice(bea.getDoctorAdvice());
                details.setPrice(bea.getPrice());
                details.setSeq(bea.getSeq());
                details.setRecipeMainFlow(bea.getRecipeMainFlow());
                details.setRoomFlow(bea.getRoomFlow());
                details.setYbType(bea.getYbType());
                details.setDeleteMark(bea.getDeleteMark());
                details.setCreateUserFlow(bea.getCreateUserFlow());
                details.setCreateDateTime(bea.getCreateDateTime());
                details.setDrugItem(bea.getDrugItem());
                details.setDosageUnit(bea.getDosageUnit());
                detailsList.add(details);
            }
            recipesBean.setList(detailsList);
            result.add(recipesBean);
        }
        return result;
    }

    /**
     * Keeps the first 8 characters (yyyyMMdd) of each entry. Shorter entries are dropped, so
     * result positions can differ from input positions.
     */
    public static List<String> restructDate(List<String> dateList) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            String date = dateList.get(i);
            String dateTemp = "";
            if (date.length() >= 8) {
                dateTemp = date.substring(0, 8);
                result.add(dateTemp);
            }
        }
        return result;
    }

    /**
     * Entries need 14 characters to be kept. "12345678901234" becomes "1234-56-78".
     */
    public static List<String> restructDateFormat(List<String> dateList) {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            String date = dateList.get(i);
            String dateTemp = "";
            if (date.length() >= 14) {
                dateTemp = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8);
                result.add(dateTemp);
            }
        }
        return result;
    }

    /**
     * Visit records are tagged with type "1". Empty strings replace empty fields, the main
     * complaint is fixed to "暂无" and the visit time comes from clinicTime.
     */
    public static List<RestructIndexBean> getIndexVisitList(List<TodayVisitBean.RecordBean> list) {
        List<RestructIndexBean> result = new ArrayList<>();
        for (TodayVisitBean.RecordBean bean : list) {
            RestructIndexBean bean1 = new RestructIndexBean();
            bean1.setType("1");
            bean1.setPatientFlow(TextUtils.isEmpty(bean.getPatientFlow()) ? "" : bean.getPatientFlow());
            bean1.setSchcode(TextUtils.isEmpty(bean.getSchcode()) ? "" : bean.getSchcode());
            bean1.setPatientName(TextUtils.isEmpty(bean.getPatientName()) ? "" : bean.getPatientName());
            bean1.setPatientIdnum(TextUtils.isEmpty(bean.getPatientIdnum()) ? "" : bean.getPatientIdnum());
            bean1.setPatientMobile(TextUtils.isEmpty(bean.getPatientMobile()) ? "" : bean.getPatientMobile());
            bean1.setAge(String.valueOf(bean.getAge()));
            bean1.setSex(TextUtils.isEmpty(bean.getSex()) ? "" : bean.getSex());
            bean1.setMainSuit("暂无");
            bean1.setVisitTime(TextUtils.isEmpty(bean.getClinicTime()) ? "" : bean.getClinicTime());
            result.add(bean1);
        }
        return result;
    }

    /**
     * Consult records produce the same bean type tagged "2", which tells them apart from the "1"
     * entries built by getIndexVisitList. Sex is fixed to "1" and the visit time comes from
     * chatTime.
     */
    public static List<RestructIndexBean> getIndexConsultList(List<IndexConsultBean.RecordBean> list) {
        List<RestructIndexBean> result = new ArrayList<>();
        for (IndexConsultBean.RecordBean bean : list) {
            RestructIndexBean bean1 = new RestructIndexBean();
            bean1.setType("2");
            bean1.setPatientFlow(TextUtils.isEmpty(bean.getPatientFlow()) ? "" : bean.getPatientFlow());
            bean1.setConsultFlow(TextUtils.isEmpty(bean.getConsultFlow()) ? "" : bean.getConsultFlow());
            bean1.setPatientName(TextUtils.isEmpty(bean.getPatientName()) ? "" : bean.getPatientName());
            bean1.setPatientIdnum(TextUtils.isEmpty(bean.getPatientIdnum()) ? "" : bean.getPatientIdnum());
            bean1.setPatientMobile(TextUtils.isEmpty(bean.getPatientMobile()) ? "" : bean.getPatientMobile());
            bean1.setAge(String.valueOf(bean.getAge()));
            bean1.setSex("1");
            bean1.setMainSuit(TextUtils.isEmpty(bean.getMainSuit()) ? "" : bean.getMainSuit());
            bean1.setVisitTime(TextUtils.isEmpty(bean.getChatTime()) ? "" : bean.getChatTime());
            result.add(bean1);
        }
        return result;
    }

}
