package com.xg.shuimi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.xg.shuimi.AppDriver.me;
import static com.xg.shuimi.AppDriver.other;
import static com.xg.shuimi.AppDriver.post;
import static com.xg.shuimi.AppDriver.session;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import com.hn.library.control.TxUserControl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.nortetia.main.TxMainActivity;
import cn.nortetia.main.activity.userhome.TxUserHomeActivity;

/** J09-J13, J38-J40: finding other users (nearby, search, rankings, cover videos) and acting on them. */
@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {
    private final AppDriver app = new AppDriver(false);

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    private TxMainActivity newUser(String phone, String name, boolean girl) {
        return (TxMainActivity) app.firstProfile(app.logIn(app.agreeAndStart(), phone), name, girl);
    }

    /** The shown fragment of the type, among the fragments and their children. */
    private static androidx.fragment.app.Fragment fragment(androidx.fragment.app.FragmentManager fm, Class<?> type) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            androidx.fragment.app.Fragment inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private TxUserHomeActivity openHome(String userId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TxUserHomeActivity.class).putExtra("userId", userId);
        TxUserHomeActivity home = app.open(TxUserHomeActivity.class, intent);
        app.settle(1500);
        return home;
    }

    /** Lays the screen's list out and clicks a row (or the row's child view of the id, if not 0). */
    private static void clickRow(View root, int listId, int position, int childId) {
        androidx.recyclerview.widget.RecyclerView rv = root.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2560);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void j09_nearbyListsUsersNearTheLocation() throws Exception {
        other("13800200090", "Amy", "female");
        post(session("13800200090"), "/user/profile/UpdateUserGeoAddress", "longitude", "116.40", "latitude", "39.91");
        other("13800200091", "Beth", "female"); // no location: not nearby
        android.app.Application a = RuntimeEnvironment.getApplication();
        shadowOf(a).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager lm = (android.location.LocationManager) a.getSystemService(android.content.Context.LOCATION_SERVICE);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(39.90);
        here.setLongitude(116.41);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        TxMainActivity main = newUser("13800200092", "Carl", false);
        androidx.fragment.app.FragmentManager fm = main.getSupportFragmentManager();
        ((androidx.viewpager.widget.ViewPager) fragment(fm, cn.nortetia.main.fragment.home.TxHomeFragment.class).getView()
                .findViewById(R.id.mViewPager)).setCurrentItem(1);
        app.settle(2000);
        List<String> rows = AppDriver.rows(fragment(fm, cn.nortetia.main.fragment.home.TxHomeNearFragment.class).getView());
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("\"Amy\"") && r.contains("\"distance_desc\"")));
        assertFalse(rows.stream().anyMatch(r -> r.contains("\"Beth\"")));
        androidx.recyclerview.widget.RecyclerView list = fragment(fm, cn.nortetia.main.fragment.home.TxHomeNearFragment.class).getView().findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        String distance = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.mTvName);
            if (name != null && "Amy".contentEquals(name.getText())) distance = ((TextView) list.getChildAt(i).findViewById(R.id.mTvDistanceNew)).getText().toString();
        }
        assertTrue(distance, distance.matches("[0-9.]+km"));   // about 1.4 km away
    }

    @Test
    public void j10_searchFindsUsersAndFamiliesByKeyword() throws Exception {
        other("13800200100", "Quinn", "female");
        post(session("13800200100"), "/live/family/addFamily", "family_name", "QuinnClan", "family_avatar", "http://a/f.png");
        TxMainActivity main = newUser("13800200101", "Ross", false);
        AppDriver.click(AppDriver.root(main), R.id.mIvSearch);
        app.settle(500);
        View dialog = AppDriver.dialog().getWindow().getDecorView();
        AppDriver.type(dialog, R.id.mEtSearch, "Quinn");
        AppDriver.click(dialog, R.id.mTvSearch);
        app.settle(300);
        Activity result = app.follow();
        app.settle(1500);
        List<String> rows = AppDriver.rows(AppDriver.root(result));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("\"user_nickname\":\"Quinn\"")));
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("\"QuinnClan\"")));
    }

    @Test
    public void j12_rankingShowsThePairsByIntimacy() throws Exception {
        String dora = other("13800200120", "Dora", "female");
        TxMainActivity main = newUser("13800200121", "Evan", false);
        AppDriver.server().grantCoins(TxUserControl.getInstance().getUserId(), 5200);
        post(me(), "/user/message/giftSend", "gift_get_user_id", dora, "gift_id", "4", "number", "10");
        AppDriver.click(AppDriver.root(main), R.id.mIvRank);
        app.settle(300);
        Activity rank = app.follow();
        app.settle(1500);
        assertTrue(text(rank, R.id.mTvTop1).matches("Evan & Dora|Dora & Evan"));
        // the wealth list (coins spent) has the giver, the charm list (points got) the receiver
        androidx.viewpager.widget.ViewPager pager = rank.findViewById(R.id.mViewPager);
        List<androidx.fragment.app.Fragment> lists = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) rank).getSupportFragmentManager().getFragments())
            if (f instanceof cn.nortetia.main.userrank.TxRankRichAndGoddessFragment) lists.add(f);
        assertEquals(2, lists.size());
        for (int page = 1; page <= 2; page++) {
            pager.setCurrentItem(page);
            app.settle(1500);
        }
        lists.sort((a, b) -> a.getArguments().getString("id").compareTo(b.getArguments().getString("id")));   // "1" wealth, "2" charm
        assertTrue(shownNames(lists.get(0).getView()).contains("Evan"));
        assertTrue(shownNames(lists.get(1).getView()).contains("Dora"));
    }

    /** The texts of a ranking page: its top three and its rows. */
    private static String shownNames(View page) {
        StringBuilder all = new StringBuilder();
        for (View v : AppDriver.views(page)) if (v instanceof TextView) all.append(((TextView) v).getText()).append('|');
        return all + AppDriver.rows(page).toString();
    }

    @Test
    public void j13_coverVideoIsLikedAndItsOwnerFollowed() throws Exception {
        String fay = other("13800200130", "Fay", "female");
        post(session("13800200130"), "/user/cover/coverVideoUpload", "cover_video_content", "http://a/v.mp4",
                "cover_video_duration", "10", "cover_video_picture_url", "http://a/v.png");
        AppDriver.server().review(fay, "cover", true);
        TxMainActivity main = newUser("13800200131", "Gil", false);
        main.changeTab(TxMainActivity.TAB_VIDEO);
        app.settle(1500);
        View videos = fragment(main.getSupportFragmentManager(), cn.nortetia.main.fragment.home.TxHomeVideoFragment.class).getView();
        assertTrue(AppDriver.rows(videos).stream().anyMatch(r -> r.contains("\"Fay\"")));
        clickRow(videos, R.id.recyclerview, 0, 0);
        app.settle(300);
        Activity detail = app.follow();
        app.settle(1000);
        AppDriver.click(AppDriver.root(detail), R.id.mTvZan);
        app.settle(1000);
        assertEquals("1", text(detail, R.id.mTvZan));
        AppDriver.click(AppDriver.root(detail), R.id.mIvFollow);
        app.settle(1000);
        assertEquals(View.GONE, detail.findViewById(R.id.mIvFollow).getVisibility());
        assertTrue(post(me(), "/user/message/FriendsFollowList").contains("\"" + fay + "\""));
    }

    @Test
    public void j38_userHomePageShowsTheUser() throws Exception {
        String iris = other("13800200380", "Iris", "female");
        newUser("13800200381", "Jack", false);
        TxUserHomeActivity home = openHome(iris);
        assertEquals("Iris", text(home, R.id.mTvUserName));
        // Jack's own profile is not complete: the hint offers to complete it; "not now" keeps it away
        androidx.fragment.app.DialogFragment hint = (androidx.fragment.app.DialogFragment) fragment(home.getSupportFragmentManager(),
                cn.nortetia.main.dialog.edit.TxFinishDataHintDialog.class);
        assertTrue(hint != null);
        AppDriver.click(hint.getDialog().getWindow().getDecorView(), R.id.mTvNoHint);
        app.settle(1000);
        home.finish();
        home = openHome(iris);
        assertTrue(fragment(home.getSupportFragmentManager(), cn.nortetia.main.dialog.edit.TxFinishDataHintDialog.class) == null);
        // More > Share opens the share panel with the page's link
        AppDriver.click(AppDriver.root(home), R.id.mTvToolbarSubtitle);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvShare);
        app.settle(500);
        androidx.fragment.app.Fragment share = fragment(home.getSupportFragmentManager(), cn.nortetia.main.dialog.TxShareDialog.class);
        assertFalse(share.getArguments().getString("shareUrl").isEmpty());
    }

    @Test
    public void j38_levelBadgesShowForAUserWhoHidesNone() throws Exception {
        String ivy = other("13800200382", "Ivy", "female");
        newUser("13800200383", "Kai", false);
        TxUserHomeActivity home = openHome(ivy);
        assertEquals(View.VISIBLE, home.findViewById(R.id.mLlLv).getVisibility());
    }

    @Test
    public void j39_followThenUnfollowFromTheHomePage() throws Exception {
        String kim = other("13800200390", "Kim", "female");
        newUser("13800200391", "Leo", false);
        TxUserHomeActivity home = openHome(kim);
        AppDriver.click(AppDriver.root(home), R.id.mTvFollow);
        app.settle(1500);
        assertEquals(home.getString(R.string.followed), text(home, R.id.mTvFollow));
        assertTrue(post(me(), "/user/message/FriendsFollowList").contains("\"" + kim + "\""));
        AppDriver.click(AppDriver.root(home), R.id.mTvFollow);
        app.settle(1500);
        assertEquals(home.getString(R.string.follow), text(home, R.id.mTvFollow));
        assertFalse(post(me(), "/user/message/FriendsFollowList").contains("\"" + kim + "\""));
        // one's own page has no Follow
        assertFalse(openHome(TxUserControl.getInstance().getUserId()).findViewById(R.id.mTvFollow).isShown());
    }

    @Test
    public void j11_accostOneUserFromTheHomePage() throws Exception {
        String max = other("13800200110", "Max", "male");
        newUser("13800200111", "Nina", true);
        TxUserHomeActivity home = openHome(max);
        AppDriver.click(AppDriver.root(home), R.id.mLlAccost);
        app.settle(1500);
        assertEquals(home.getString(R.string.private_chat), text(home, R.id.mTvAccost));
        assertTrue(post(me(), "/user/user/search", "content", "Max").contains("\"user_chat_up\":\"Y\""));
    }

    @Test
    public void j11_batchAccostAfterTheSignInBox() throws Exception {
        other("13800200112", "Olaf", "male");
        other("13800200113", "Pete", "male");
        TxMainActivity main = newUser("13800200114", "Quinn", true);
        AppDriver.server().signedInBefore(TxUserControl.getInstance().getUserId(), 6); // today is the cycle's 7th day, its box
        main.changeTab(TxMainActivity.TAB_MINE);
        app.settle(1000);
        AppDriver.click(AppDriver.root(main), R.id.mTvTaskCenter);
        app.settle(1500);
        Activity task = app.follow();
        AppDriver.click(AppDriver.root(task), R.id.mTvSign);
        app.settle(1500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvGet);
        app.settle(1500);
        Activity pick = app.follow();
        List<String> users = AppDriver.rows(AppDriver.root(pick));
        assertTrue(users.size() >= 2);
        androidx.recyclerview.widget.RecyclerView list = pick.findViewById(R.id.mRecycler);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(first.findViewById(R.id.mIvSelect).isSelected());
        first.performClick(); // the first user is left out
        app.settle(500);
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mIvSelect).isSelected());
        AppDriver.click(AppDriver.root(pick), R.id.mTvAccost);
        app.settle(1500);
        String left = post(me(), "/user/profile/recommendUser");
        assertTrue(left.contains(users.get(0).replaceAll(".*(\"user_id\":\"\\d+\").*", "$1")));
        assertFalse(left.contains(users.get(1).replaceAll(".*(\"user_id\":\"\\d+\").*", "$1")));
    }

    @Test
    public void j40_blockFromTheHomePageThenUnblockInTheBlacklist() throws Exception {
        String olga = other("13800200400", "Olga", "female");
        newUser("13800200401", "Paul", false);
        TxUserHomeActivity home = openHome(olga);
        AppDriver.click(AppDriver.root(home), R.id.mTvToolbarSubtitle);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvBlack);
        app.settle(500);
        AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), R.id.mTvRight);
        app.settle(1500);
        assertTrue(post(me(), "/user/profile/userBlack").contains("\"" + olga + "\""));
        Activity list = app.open(cn.nortetia.main.activity.setting.TxBlackSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), cn.nortetia.main.activity.setting.TxBlackSettingActivity.class));
        app.settle(1500);
        assertEquals(1, AppDriver.rows(AppDriver.root(list)).size());
        clickRow(AppDriver.root(list), R.id.recyclerview, 0, R.id.mTvRemove);
        app.settle(1500);
        assertEquals(0, AppDriver.rows(AppDriver.root(list)).size());
        assertFalse(post(me(), "/user/profile/userBlack").contains("\"" + olga + "\""));
    }

    @Test
    public void j40_avatarInTheBlacklistOpensThatUsersHome() throws Exception {
        String quinn = other("13800200402", "Quinn", "female");
        newUser("13800200403", "Rolf", false);
        post(me(), "/user/profile/setBlack", "user_id", quinn);
        Activity list = app.open(cn.nortetia.main.activity.setting.TxBlackSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), cn.nortetia.main.activity.setting.TxBlackSettingActivity.class));
        app.settle(1500);
        clickRow(AppDriver.root(list), R.id.recyclerview, 0, R.id.mIvImg);
        app.settle(500);
        Activity home = app.follow();
        assertTrue(String.valueOf(home), home instanceof TxUserHomeActivity);
        assertEquals(quinn, home.getIntent().getStringExtra("userId"));
    }
}
