/*
 * Manages the SQLite file iris.db at schema version 2. It creates the user_info, iris_log,
 * alary_download, model and department tables and offers insert, update, delete and query helpers
 * over them. Each helper opens the database through getWritableDatabase or getReadableDatabase and
 * runs one statement. Query helpers return an open Cursor that the caller then owns.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *数据库管理
 */
public class dbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "iris.db"; //数据库名称
    private static final int DATABASE_VERSION  =2;
    private static final String USER_INFO = "user_info";
    private static  dbHelper mInstance= null;
    public static final String ID = "_id";
    public static final String IDNO = "idNo";
    public static final String SOURCE = "Source";
    public static final String TIME = "time";
    public static final String TYPE = "type";
    public static final String RESULT = "result";
    public static final String NAME = "name";

    public dbHelper(Context context) {
        // SQLiteOpenHelper runs onCreate when the file has no schema and onUpgrade when its stored
        // version is below 2, both on the first getWritableDatabase or getReadableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String tab_user_info = " Create table user_info(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "idNo TEXT,"+
                "Source TEXT,"+
                "time TEXT,"+
                "type TEXT,"+
                "result TEXT,"+
                "name TEXT );" ;
        db.execSQL(tab_user_info);
        // The iris columns are added by ALTER TABLE after the table is created, and seleiris,
        // deleiris and delecheck depend on them; because onUpgrade reruns this method after
        // dropping user_info, they are added again each time.
        for (String column : new String[]{"person_name", "person_id", "iris_data", "big_iris_data", "iris_template"}) {
            db.execSQL("alter table user_info add column " + column + " TEXT");
        }
        // onUpgrade drops only user_info, so the other tables may exist already.
        db.execSQL("create table if not exists iris_log(user_id TEXT, recog_time TEXT, work_sn TEXT, tag TEXT, time_tag TEXT)");
        db.execSQL("create table if not exists alary_download(_id INTEGER PRIMARY KEY AUTOINCREMENT, personsalaryid TEXT,"
                + " person_salaryvalue TEXT, person_cardno TEXT, person_name TEXT, person_id TEXT, person_project TEXT,"
                + " person_enduser TEXT, person_jobtype TEXT, person_salaryplanvalue TEXT, iris_data TEXT, big_iris_data TEXT)");
        db.execSQL("create table if not exists model(work_sn TEXT)");
        db.execSQL("create table if not exists department(_id INTEGER PRIMARY KEY AUTOINCREMENT, unitid TEXT, unitname TEXT)");
    }


    //版本更新是这个方法会执行
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLite table names are case-insensitive, so this drops user_info, and its rows are not
        // carried over.
        db.execSQL(" DROP TABLE IF EXISTS  USER_INFO" );
        onCreate(db);
    }

    /**
     * 添加到数据库
     * @param idNo 用户编号
     * @param source 认证方式
     * @param time 时间
     * @param type 认证类型
     * @param result 结果
     * @param name 用户名
     * @return
     */
    public  long addUser(String idNo,String source ,String time ,String type,String result ,String name){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(IDNO, idNo);
        cv.put(SOURCE,source);
        cv.put(TIME,time);
        cv.put(TYPE,type);
        cv.put(RESULT,result);
        cv.put(NAME,name);
        // insert returns the new _id, or -1 if the row could not be written.
        return db.insert(USER_INFO, null, cv);
    }

    /**
     * 查询全部的记录
     * @return
     */
    public Cursor select(){
        SQLiteDatabase  db = this.getReadableDatabase();
        // time is stored as TEXT, so the order is by string comparison and only follows real time
        // when every value uses one zero-padded format.
        return db.query(USER_INFO, new String[]{"_id","time","result"},null,null,null, null,"time desc");
    }

    /**
     * 更新用户的所有信息
     * @param idNo 用户编号
     * @param source 认证方式
     * @param time 时间
     * @param type 认证类型
     * @param result 结果
     * @param name 用户名
     */
    public  void upDate( String idNo,String source ,String time ,String type,String result ,String name){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(IDNO, idNo);
        cv.put(SOURCE,source);
        cv.put(TIME,time);
        cv.put(TYPE,type);
        cv.put(RESULT,result);
        cv.put(NAME,name);
        // Every row whose idNo equals the argument is overwritten; if none match, nothing changes
        // and no row is added.
        db.update(USER_INFO, cv, IDNO + "=?",new String[]{idNo});
    }

    /**
     * 通过时间来获得认证记录
     * @param usertime
     * @return
     */
    public Cursor byTime( String usertime){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "select * from user_info where  time = ?";
        return db.rawQuery(sql, new String[]{usertime});
    }

    /**
     *
     * @param id 工号
     * @param timestr 时间
     */
    public  void Deletimeandid(String id,String timestr){
        SQLiteDatabase db = this.getWritableDatabase();
        // recog_time is compared as text, e.g. '09:30' < '10:00' holds but '9:30' < '10:00' does
        // not, so removal depends on a consistent sortable format.
        String sql = "delete from iris_log where  user_id = ? and recog_time < ?";
        db.execSQL(sql, new Object[]{id, timestr});
    }
    /**
     * 查询工资表
     * @param arg 模版
     */
    public Cursor salaryiris(String arg){
        SQLiteDatabase  db = this.getReadableDatabase();
        // The column list is a single comma-joined string that the query builder puts verbatim
        // into the SELECT; arg is a LIKE pattern, so without % wildcards it must match a whole
        // template, ignoring ASCII case.
        return db.query("alary_download", new String[]{"_id,personsalaryid,person_salaryvalue,person_cardno,person_name,person_id,person_project,person_enduser,person_jobtype,person_salaryplanvalue"},"iris_data like ? or big_iris_data like ?",new String[]{arg,arg},null, null,null,null);
    }

    /**
     * 获得认证表
     * @return
     */
    public Cursor selectiris(){
        SQLiteDatabase  db = this.getReadableDatabase();
        // A null column list returns every user_info column, including the iris columns added in
        // onCreate.
        return db.query("user_info",null,null,null,null, null,null);
    }

    /**
     * 删除模型表中的记录
     * @param id 工号
     */
    public void delmodel(String id)
    {
        SQLiteDatabase  db = this.getWritableDatabase();
        String sql = "delete from model where work_sn=?";
        db.execSQL(sql, new Object[]{id});
    }

    /**
     * 清空数据表
     */
    public void deleuser()
    {
        SQLiteDatabase  db = this.getWritableDatabase();
        String sql = "delete from user_info" ;
        db.execSQL(sql);
    }

    /**
     * 获得用户的信息根据时间
     * @param arg 时间
     * @return
     */
    public Cursor selUser(String arg){
        SQLiteDatabase  db = this.getReadableDatabase();
        // arg is a raw LIKE pattern and the caller supplies any wildcards, unlike selename, which
        // wraps its argument itself.
        return db.query("user_info", new String[]{"_id,name"},"time like ?",new String[]{arg},null, null,null,null );
    }

    /**
     * 获得department单位信息通过名称
     * @param arg 单位名称
     * @return
     */
    public Cursor departId(String arg){
        SQLiteDatabase  db = this.getReadableDatabase();
        return db.query("department", new String[]{"_id,unitid"},"unitname like ?",new String[]{arg},null, null,null,null );
    }

    /**
     * 获得department单位信息通过ID
     * @param arg 单位ID
     * @return
     */
    public Cursor departName(String arg){
        SQLiteDatabase  db = this.getReadableDatabase();
        return db.query("department", new String[]{"_id,unitname"},"unitid like ?",new String[]{arg},null, null,null,null );
    }

    /**
     * 获得用户姓名通过模版
     * @param arg
     * @return
     */
    public Cursor seleiris(String arg){
        SQLiteDatabase  db = this.getReadableDatabase();
        return db.query("user_info", new String[]{"_id,person_name,person_id"},
                "iris_data like ? or big_iris_data like ?",new String[]{arg,arg},null, null,null,null );
    }

    /**
     * 跟新用户的认证信息
     * @param id 工号
     * @param  check 模版
     */
    public void deleiris(String id,String  check)
    {
        SQLiteDatabase  db = this.getWritableDatabase();
        String  sql = "update user_info set iris_template = ? where _id= ?";
        // id is matched against _id, and check is written into iris_template for that single row.
        db.execSQL(sql, new Object[]{check, id});
    }

    /**
     * 清空user_info中的股数模版
     */
    public void delecheck(String  check)
    {
        SQLiteDatabase  db = this.getWritableDatabase();
        // The column name is concatenated into the SQL rather than bound, so check must name an
        // existing user_info column; that column becomes null in every row.
        String  sql = "update user_info set "+check+" = null";
        db.execSQL(sql);

    }

    /**
     * 获得user_info中的信息
     * @param user 用户信息
     * @return
     */
    public  Cursor selename(String user){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "select * from user_info  where  name   like ?";
        // Wrapping the argument in % gives a case-insensitive substring match, e.g. 'an' matches
        // both 'Zhang' and 'Anna'.
        return db.rawQuery(sql, new String[]{"%"+user+"%"});
    }

    /**
     * 获得认证表   用户信息
     * @param id 工号
     * @param tag 标志
     * @return
     */
    public  Cursor seltlog_iris(String id,String tag){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "select * from iris_log  where  work_sn=? and tag =?";
        return db.rawQuery(sql, new String[]{id,tag});
    }

    /**
     * 根据时间标志和标志查询iris_log
     * @param time_tag 时间
     * @param tag 标志
     * @return
     */
    public  Cursor mouthselect(String time_tag,String tag){
        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "select * from iris_log  where  time_tag=? and tag =?";
        return db.rawQuery(sql, new String[]{time_tag,tag});
    }

    /**
     * 删除数据库
     * @param context
     * @return
     */
    public  boolean deleteDatabase(Context context){
         // Removes the iris.db file through the Context and returns whether a file was deleted.
         return context.deleteDatabase(DATABASE_NAME);

    }
}
