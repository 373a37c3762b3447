/*
 * Checks the record log the sample channel builds from adapter calls: each call is stored in
 * TestLog under a key, role reports branch into createNewRole, enterGame and roleLevelUp records,
 * and checkLog names the required keys still missing. Tests read records back through
 * TestLog.getAll and TestLog.get, and recorded parses a key's params strings into RoleInfo so
 * converted fields can be checked. Several assertions compare getAll's key order with the order of
 * calls, so they rely on keys staying in first-record order.
 */
package com.dalsabex.channel.sample;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dalsabex.DalsaBex;
import com.dalsabex.data.RoleInfo;
import com.dalsabex.utils.ResourceUtils;
import com.dalsabex.utils.Utils;
import com.quicksdk.apiadapter.yueyou.ActivityAdapter;
import com.quicksdk.apiadapter.yueyou.PayAdapter;
import com.quicksdk.apiadapter.yueyou.SdkAdapter;
import com.quicksdk.apiadapter.yueyou.UserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testhost.GameHost;

@RunWith(RobolectricTestRunner.class)
public class SampleChannelTest {
    private Activity game;

    @Before
    public void setUp() {
        // Records are cleared after the host starts, so each test counts only the calls it makes.
        game = GameHost.start();
        TestLog.getAll().clear();
    }

    /**
     * Every role has ID r1, level 8 and no name; the varying fields are the ones the channel has
     * to convert.
     */
    private static GameRoleInfo role(String balance, String createTime, String gender, String serverId) {
        GameRoleInfo role = new GameRoleInfo();
        role.setGameRoleID("r1");
        role.setGameRoleLevel("8");
        role.setGameBalance(balance);
        role.setRoleCreateTime(createTime);
        role.setGameRoleGender(gender);
        role.setServerID(serverId);
        return role;
    }

    /**
     * Empty list when the key has no records; each record's params is JSON text of a RoleInfo.
     */
    private static List<RoleInfo> recorded(String key) {
        List<RoleInfo> roles = new ArrayList<>();
        if (TestLog.get(key) != null) {
            for (TestLog.TestRecord record : TestLog.get(key)) {
                roles.add((RoleInfo) Utils.fromJson(record.params, RoleInfo.class));
            }
        }
        return roles;
    }

    @Test
    public void roleReportsAfterLoginBranchIntoCreateEnterAndLevelUp() {
        GameHost.login(game, "1001");
        UserAdapter.getInstance().setGameRoleInfo(game, role("10", "1700000000123", "男", "2"), true);
        // Index 0 holds the key recorded by the login, so keys 1 and 2 come from the first role
        // report: a new role gives createNewRole, then enterGame.
        assertEquals(asList("创建角色createNewRole", "进入游戏enterGame"), new ArrayList<>(TestLog.getAll().keySet()).subList(1, 3));
        UserAdapter.getInstance().setGameRoleInfo(game, role("10", "1700000000123", "男", "2"), false);
        assertEquals(2, TestLog.get("进入游戏enterGame").size());
        // The second report, not new, adds only an enterGame record; a level-up is first recorded
        // on the third.
        assertNull(TestLog.get("角色升级roleLevelUp"));
        UserAdapter.getInstance().setGameRoleInfo(game, role("10", "1700000000123", "男", "2"), false);
        assertEquals(3, TestLog.get("进入游戏enterGame").size());
        RoleInfo levelUp = recorded("角色升级roleLevelUp").get(0);
        assertEquals("r1", levelUp.getRoleID());
        assertEquals("8", levelUp.getRoleLevel());
        assertEquals(10, levelUp.getMoneyNum());
        // Creation time "1700000000123" is in milliseconds and is recorded in seconds, 1700000000;
        // balance "10" and server "2" become the numbers 10 and 2, and the unset name becomes "".
        assertEquals(1700000000L, levelUp.getRoleCreateTime());
        assertEquals(2, levelUp.getServerID());
        assertEquals("", levelUp.getRoleName());
    }

    @Test
    public void roleConversionsFallBackOnBadValues() {
        // Unparseable balance, time and server fall back to 0, the current time in seconds, and 1.
        UserAdapter.getInstance().setGameRoleInfo(game, role("lots", "yesterday", "女", "s1"), true);
        UserAdapter.getInstance().setGameRoleInfo(game, role(null, "0", "", null), true);
        List<RoleInfo> roles = recorded("创建角色createNewRole");
        assertEquals(0, roles.get(0).getMoneyNum());
        long now = System.currentTimeMillis() / 1000;
        // The 5-second delta covers the time between the report and this check.
        assertEquals(now, roles.get(0).getRoleCreateTime(), 5);
        assertEquals(1, roles.get(0).getRoleGender());
        assertEquals(1, roles.get(0).getServerID());
        assertEquals(0, roles.get(1).getMoneyNum());
        // A null balance gives 0, an empty gender 0 and a null server 1, while the first role's
        // gender string maps to 1.
        assertEquals(0, roles.get(1).getRoleGender());
        assertEquals(1, roles.get(1).getServerID());
    }

    /**
     * Forwards six lifecycle callbacks in Activity order; shared by two tests.
     */
    private void forwardLifecycle() {
        ActivityAdapter adapter = ActivityAdapter.getInstance();
        adapter.onCreate(game);
        adapter.onStart(game);
        adapter.onResume(game);
        adapter.onPause(game);
        adapter.onStop(game);
        adapter.onRestart(game);
    }

    @Test
    public void lifecycleCallsAreRecorded() {
        forwardLifecycle();
        ActivityAdapter.getInstance().onNewIntent(new Intent());
        ActivityAdapter.getInstance().onActivityResult(game, 1, 0, null);
        assertEquals(asList("生命周期onCreate", "生命周期onStart", "生命周期onResume", "生命周期onPause", "生命周期onStop",
                "生命周期onRestart", "生命周期onNewIntent", "生命周期onActivityResult"), new ArrayList<>(TestLog.getAll().keySet()));
        // onNewIntent is called with a bare Intent, yet its record holds the game activity's class
        // name.
        assertEquals(game.getClass().getName(), TestLog.get("生命周期onNewIntent").get(0).params);
    }

    @Test
    public void reportNamesMissingCallsUntilEveryCallIsMade() {
        // With no records at all, checkLog answers with a separate message instead of a list.
        assertEquals("没有任何接口的调用记录", TestLog.checkLog(game));
        SdkAdapter.getInstance().init(game);
        GameHost.login(game, "1001");
        UserAdapter.getInstance().setGameRoleInfo(game, role("1", "1", "男", "1"), true);
        // After init, login and one new-role report, checkLog lists every required key that still
        // has no record.
        assertEquals("以下接口没有被调用:[角色升级roleLevelUp, 支付pay, 游戏内注销logout, 悬浮窗注销logout, 退出游戏exit, "
                + "生命周期onCreate, 生命周期onStart, 生命周期onResume, 生命周期onPause, 生命周期onStop, 生命周期onRestart]", TestLog.checkLog(game));
        // Two more reports that are not new produce the roleLevelUp record, as in the first test.
        UserAdapter.getInstance().setGameRoleInfo(game, role("1", "1", "男", "1"), false);
        UserAdapter.getInstance().setGameRoleInfo(game, role("1", "1", "男", "1"), false);
        PayAdapter.getInstance().pay(game, new OrderInfo(), new GameRoleInfo());
        UserAdapter.getInstance().logout(game);
        DalsaBex.getInstance().sdkLogout();
        forwardLifecycle();
        SdkAdapter.getInstance().exit(game);
        // exit shows the report in a dialog; idle runs the queued main-looper work so the dialog
        // exists before it is read.
        GameHost.idle();
        TextView content = (TextView) ShadowDialog.getLatestDialog().findViewById(ResourceUtils.getId(game, "rh_notice_content"));
        assertEquals("必接的接口都已调用", content.getText().toString());
    }
}
