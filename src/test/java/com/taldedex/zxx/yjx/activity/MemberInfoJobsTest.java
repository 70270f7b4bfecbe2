/*
 * Drives the records patient's base-info screen end to end under Robolectric: each test signs a
 * fresh phone in by SMS, binds and switches to the seed account, opens the info screen, builds the
 * editing screen it launches, fills it in and saves. Robolectric does not chain activities, so
 * each next screen is built from the Intent the last one started, and its result is handed back
 * with receiveResult. Saves are checked twice: on the open info screen and on a new one loaded
 * again from the server.
 */
package com.taldedex.zxx.yjx.activity;

import static com.taldedex.zxx.activity.AccountJobsTest.await;
import static com.taldedex.zxx.activity.AccountJobsTest.bindAndSwitchToSeedAccount;
import static com.taldedex.zxx.activity.AccountJobsTest.lastToast;
import static com.taldedex.zxx.activity.AccountJobsTest.row;
import static com.taldedex.zxx.activity.AccountJobsTest.signInBySms;
import static com.taldedex.zxx.activity.AccountJobsTest.sp;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.MapView;
import com.taldedex.zxx.R;
import com.taldedex.zxx.yjx.entity.TakeCarePersonBean;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** The records patient's own info items and care persons, edited from the patient's base info screen. */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoJobsTest {

    /**
     * Runs before every test, so each starts with its own signed-in user and the seed patient
     * chosen as the temp member.
     */
    @Before
    public void startServerAndChoosePatient() throws Exception {
        ApiStub.start();
        // The last four digits are System.nanoTime() mod 10,000, zero-padded; a remainder of 42
        // gives "13810000042", so runs rarely reuse a number the stub has already seen.
        signInBySms("1381000" + String.format("%04d", System.nanoTime() % 10_000L));
        bindAndSwitchToSeedAccount();
    }

    @Test
    public void emailItemEditedIsSavedToThePatient() throws Exception {
        MemberBaseInfoActivity info = openInfo();
        info.findViewById(R.id.member_base_info_email_layout).performClick();
        // The row click only asks Android to start the editor; its Intent is taken here to build
        // that screen by hand.
        Intent toEdit = shadowOf(info).getNextStartedActivity();
        AddMemberInfoTxtInfoActivity edit = Robolectric.buildActivity(AddMemberInfoTxtInfoActivity.class, toEdit).setup().get();
        edit.mMemberTxtEdt.setText("huanzhe@example");
        edit.main_right_layout.performClick();
        // An address without a domain suffix is turned down with this toast before anything is
        // saved, and the screen stays open.
        assertEquals("请填写正确的邮箱地址", lastToast());

        edit.mMemberTxtEdt.setText("huanzhe@example.com");
        edit.main_right_layout.performClick();
        // The editor closes itself once the save is answered; the await condition turns non-null
        // only then.
        await(() -> edit.isFinishing() ? Boolean.TRUE : null);
        // Hands the editor's result Intent back to the info screen as Android would, so it updates
        // the shown email.
        shadowOf(info).receiveResult(toEdit, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("huanzhe@example.com", info.mMemberEmail.getText().toString());
        // A second, fresh info screen shows the value came back from the server, not only from the
        // result Intent.
        assertEquals("huanzhe@example.com", openInfo().mMemberEmail.getText().toString());
    }

    @Test
    public void carePersonAddedIsListed() throws Exception {
        MemberBaseInfoActivity info = openInfo();
        info.findViewById(R.id.member_main_takecare_person_layout).performClick();
        AddMembeInfoTakeCarePersonActivity list = Robolectric.buildActivity(AddMembeInfoTakeCarePersonActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        list.mAddTakeCarePersonLayout.performClick();
        Intent toAdd = shadowOf(list).getNextStartedActivity();
        ModifyTakeCarePersonActivity add = Robolectric.buildActivity(ModifyTakeCarePersonActivity.class, toAdd).setup().get();
        add.mMemberNameEdt.setText("李四");
        add.mMemberPhoneEdt.setText("13900000001");
        add.main_right_layout.performClick();
        // Saving with a name and phone but no relation chosen is stopped by this toast.
        assertEquals("请选择关系", lastToast());

        // Clicks grid position 1, the second relation; the last assert reads that same position's
        // name from the adapter to compare.
        add.mSelectGridView.performItemClick(null, 1, 1);
        add.main_right_layout.performClick();
        await(() -> add.isFinishing() ? Boolean.TRUE : null);
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        // The list refills after the result arrives, so a first row is awaited before it is read.
        await(() -> list.listview.getCount() > 0 ? Boolean.TRUE : null);
        TakeCarePersonBean person = (TakeCarePersonBean) list.listview.getItemAtPosition(0);
        assertEquals("李四", person.getFamilyName());
        assertEquals("13900000001", person.getFamilyPhone());
        assertEquals(((com.taldedex.zxx.yjx.adapter.SelectItemGridViewAdapter) add.mSelectGridView.getAdapter()).getList().get(1).getName(),
                person.getFamilyRelation());
    }

    @Test
    public void nationChosenFromItsListIsSavedToThePatient() throws Exception {
        MemberBaseInfoActivity info = openInfo();
        info.findViewById(R.id.member_base_info_nation_layout).performClick();
        Intent toChoose = shadowOf(info).getNextStartedActivity();
        SelectMemberInfoItemActivity choose = Robolectric.buildActivity(SelectMemberInfoItemActivity.class, toChoose).setup().get();
        // Waits for both nations of the loaded list; saving before one is tapped gives the
        // choose-a-nation toast.
        await(() -> choose.myRecycleView.getAdapter().getItemCount() == 2 ? Boolean.TRUE : null);
        choose.main_right_layout.performClick();
        assertEquals("请选择民族", lastToast());

        // Row 1 is the second nation; its text is read before the tap so the saved value is
        // compared with whatever the list offered.
        android.view.View row = row(choose.myRecycleView, 1);
        String nation = ((android.widget.TextView) row.findViewById(R.id.select_item)).getText().toString();
        row.findViewById(R.id.select_item_layout).performClick();
        choose.main_right_layout.performClick();
        await(() -> choose.isFinishing() ? Boolean.TRUE : null);
        shadowOf(info).receiveResult(toChoose, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals(nation, info.mMemberNation.getText().toString());
        assertEquals(nation, openInfo().mMemberNation.getText().toString());
    }

    @Test
    public void idCardAddedIsSavedToThePatient() throws Exception {
        // Built directly with the title and type extras the editor reads, not through the info
        // screen; only the reloaded info screen checks the save.
        AddYjxIdCardActivity add = Robolectric.buildActivity(AddYjxIdCardActivity.class,
                new Intent().putExtra("title", "身份证").putExtra("type", "identityCard")).setup().get();
        add.add_idcard_edt.setText("11010519491231002X");
        add.main_right_layout.performClick();
        await(() -> add.isFinishing() ? Boolean.TRUE : null);
        assertEquals("11010519491231002X", openInfo().mMemberIdCard.getText().toString());
    }

    @Test
    public void addressChosenDownToItsCommunityWithAPlaceFoundOnTheMapIsSavedToThePatient() throws Exception {
        MemberBaseInfoActivity info = openInfo();
        info.findViewById(R.id.member_base_info_home_address_layout).performClick();
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // Granted before the map screen is started, so its location request is allowed.
        shadowOf(address.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        address.findViewById(R.id.edit_address_title_layout).performClick();
        Intent toMap = shadowOf(address).getNextStartedActivity();
        MapLocationSearchActivity map = Robolectric.buildActivity(MapLocationSearchActivity.class, toMap).setup().get();
        // The device reports its GPS position until the screen's one-shot location shows it on the map.
        LocationManager locations = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setAccuracy(10);
        // Each round restamps the fix with the current wall and elapsed times so it counts as
        // fresh, feeds it to the shadow LocationManager and runs the looper 500 ms, until the map
        // reports a my-location.
        Location shown = await(() -> {
            here.setTime(System.currentTimeMillis());
            here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(here);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ((MapView) map.findViewById(R.id.map)).getMap().getMyLocation();
        });
        // Only the latitude is compared, within 0.01 degrees of the fix fed in.
        assertEquals(39.9087, shown.getLatitude(), 0.01);
        map.searchText.setText("医院");
        // Typing the keyword starts the place search; the list fills from the stub's answer.
        await(() -> map.mSearchKeyListView.getCount() > 0 ? Boolean.TRUE : null);
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < map.mSearchKeyListView.getCount(); i++) {
            titles.add(((com.amap.api.services.core.PoiItem) map.mSearchKeyListView.getItemAtPosition(i)).getTitle());
        }
        // The order is the stub's result order, so position 1 below is the second title.
        assertEquals(java.util.Arrays.asList("协和医院", "东单医院", "虹口第一医院"), titles);

        // Tapping a place sets RESULT_OK on the map screen; its result is then handed to the
        // address screen by hand.
        map.mSearchKeyListView.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        shadowOf(address).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("东单医院", address.addressTitleTxt.getText().toString());

        // The area wheels open once the app's area list has loaded; their first choice is 北京市 北京市 东城区.
        android.app.Dialog areas = await(() -> {
            address.findViewById(R.id.address_province_layout).performClick();
            android.app.Dialog wheels = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return wheels != null && wheels.isShowing() ? wheels : null;
        });
        // Confirming the wheels as opened keeps their first choice for province, city and
        // district.
        RecordsSession.find(areas.getWindow().getDecorView(), "确定").performClick();
        // pick returns the street wheel's offered names, here exactly two, and leaves the named
        // one chosen.
        assertEquals(java.util.Arrays.asList("景山街道", "东华门街道"), pick(address, R.id.address_street_layout, "景山街道"));
        pick(address, R.id.address_community_layout, "隆福寺社区");
        address.main_right_layout.performClick();
        // The save is only known to be done by its success toast, which is polled for.
        await(() -> "修改社区成功".equals(lastToast()) ? Boolean.TRUE : null);
        MemberBaseInfoActivity saved = openInfo();
        // The saved home address is the five chosen levels joined with no separator.
        assertEquals("北京市北京市东城区景山街道隆福寺社区", saved.mMemberHomeAddress.getText().toString());
        // The map place is stored apart from the home address and shown in its own field.
        assertEquals("东单医院", saved.mMemberMapAddressTv.getText().toString());
    }

    /** Taps a row of the address screen until its bottom list has loaded (a street's, a community's), picks name there and answers what it offered. */
    private static java.util.List<String> pick(AddressActivity address, int row, String name) throws Exception {
        // The row is clicked again each round because the popup only shows once its list has
        // loaded; a showing popup ends the wait.
        android.widget.PopupWindow list = await(() -> {
            address.findViewById(row).performClick();
            android.widget.PopupWindow shown = shadowOf(address.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing() ? shown : null;
        });
        // Child 1 of the popup's content is taken as the wheel; a different popup layout would
        // make this cast fail.
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) ((android.view.ViewGroup) list.getContentView()).getChildAt(1);
        // The wheel is moved to the index of name among its displayed values.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(name));
        RecordsSession.find(list.getContentView(), "确定").performClick();
        // Read after confirming, these are every name the wheel offered.
        return java.util.Arrays.asList(wheel.getDisplayedValues());
    }

    /** The patient's base info as the health tab opens it, once its info has loaded. */
    private static MemberBaseInfoActivity openInfo() throws Exception {
        // The member id extra is the temp user id set when the seed account was chosen, as the
        // health tab passes it.
        MemberBaseInfoActivity info = Robolectric.buildActivity(MemberBaseInfoActivity.class,
                new Intent().putExtra("memberId", sp().getTempUserId())).setup().get();
        // A non-empty name field marks the info reply as arrived; callers read other fields only
        // after it.
        await(() -> info.mMemberName.getText().length() > 0 ? Boolean.TRUE : null);
        return info;
    }
}
