/*
 * Keeps one LiteOrm cascade database, "zxx_orm.db", behind a lazily created singleton and wraps
 * its delete, query, insert and update calls. A static dbClosed flag is set to false when the
 * constructor opens a connection and to true by closeDb. queryByWhere, queryOneByWhere, insert and
 * update check that flag first; when it is set they log and return null or do nothing. delete,
 * deleteAll and queryPage call LiteOrm directly. After closeDb, the next getInstance opens a new
 * connection.
 */
package com.taldedex.zxx.utils;

import android.content.Context;

import com.taldedex.zxx.app.ZxxApplication;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

/**
 * LiteOrm数据库工具类
 */
public class DbManager {
    /**
     * volatile is what makes the double-checked locking in getInstance work: a thread that reads a
     * non-null instance outside the lock sees a fully constructed object.
     */
    private static volatile DbManager instance; // 单例实例
    /**
     * Starts as true, so the guarded methods report a closed database until the first getInstance
     * call opens the connection.
     */
    private static boolean dbClosed = true; // 全局：数据库是否已关闭
    /**
     * Read once, when the class loads, and passed to setDebugged on every new connection.
     */
    public static boolean logEnabled = ZxxApplication.sLogSwitch;
    private final LiteOrm liteOrm;
    /**
     * 检查数据库是否已关闭（供外部/内部校验）
     * @return true-已关闭，false-未关闭
     */
    public static boolean isDbClosed() {
        return dbClosed;
    }

    /**
     * 私有化构造方法（单例核心）
     */
    private DbManager(Context context) {
        // Uses the application context so the long-lived singleton does not hold on to an
        // Activity.
        liteOrm = LiteOrm.newCascadeInstance(context.getApplicationContext(), "zxx_orm.db");
        liteOrm.setDebugged(logEnabled);
        dbClosed = false; // 新创建实例，标记为未关闭
        LogUtil.logDebug("LiteOrmDBUtil", "数据库实例已创建（新连接）");
    }

    /**
     * 外部显式关闭数据库
     */
    public static void closeDb() {
        if (instance != null && instance.liteOrm != null) {
            instance.liteOrm.close();
            // Clearing the instance makes the next getInstance build a new DbManager, which
            // reopens the database and resets dbClosed to false.
            instance = null;
            LogUtil.logErrorWithCaller("LiteOrmDBUtil", "closeDb: 数据库已关闭");
            dbClosed = true; // 标记为已关闭
        }
    }

    /**
     * 获取数据库工具实例
     * @param context 上下文
     */
    public static DbManager getInstance(Context context) {
        // The first null check skips the lock once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each creating a connection.
        if (instance == null) {
            synchronized (DbManager.class) { // 线程安全的单例
                if (instance == null) {
                    instance = new DbManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 删除数据
     */
    public <T> void delete(T t) {
        liteOrm.delete(t);
    }

    public <T> void deleteAll(Class<T> c) {
        liteOrm.deleteAll(c);
    }

    /**
     * 分页查询所有数据
     */
    public <T> List<T> queryPage(Class<T> c, int page, int size) {
        // page is passed unchanged as the first argument of limit; it is not multiplied by size
        // here.
        return liteOrm.query(new QueryBuilder<T>(c)
                .limit(page, size) // 分页限制（起始位置、条数）
                .appendOrderDescBy("sId")); // 按sId降序
    }

    /**
     * 按条件查询数据（数据库已关闭时返回null）
     */
    public <T> List<T> queryByWhere(Class<T> c, String fieldName, Object[] value) {
        if(isDbClosed()) {
            LogUtil.logErrorWithCaller("LiteOrmDBUtil", "getQueryByWhere --查询  字段isSubmit==1的记录--closeDb: 数据库已关闭");
            return null;
        }
        // fieldName is passed as the where clause and value supplies its arguments.
        return liteOrm.query(new QueryBuilder<T>(c).where(fieldName, value));

    }
    /**
     * 按条件查询数据(查询单个，无结果或数据库已关闭时返回null)
     */
    public  <T> T queryOneByWhere(Class<T> c, String fieldName, Object[] value) {
        if(isDbClosed()) {
            LogUtil.logErrorWithCaller("LiteOrmDBUtil", "getQueryOneByWhere--字段curDate的记录--closeDb: 数据库已关闭");
            return null;
        }
        List<T> listT = liteOrm.query(new QueryBuilder<T>(c).where(fieldName, value));
        // Only the first row is returned and any others are ignored; no ordering is applied, so
        // which row comes first is up to the database.
        if(listT != null && listT.size() > 0){
            return listT.get(0);
        }else{
            return null;
        }
    }
    /**
     * 插入数据
     */
    public <T> void insert(T t) {
        if(isDbClosed()) {
            LogUtil.logErrorWithCaller("LiteOrmDBUtil", "insert--插入curDate的记录--closeDb: 数据库已关闭");
            return;
        }
        liteOrm.save(t);
    }

    /**
     * 更新数据（冲突时替换）
     */
    public <T> void update(T t) {
        if(isDbClosed()) {
            LogUtil.logErrorWithCaller("LiteOrmDBUtil", "update--插入curDate的记录--closeDb: 数据库已关闭");
            return;
        }
        // Replace is the conflict algorithm, so a row that conflicts on a unique key is replaced
        // rather than making the update fail.
        liteOrm.update(t, ConflictAlgorithm.Replace);
    }

}
