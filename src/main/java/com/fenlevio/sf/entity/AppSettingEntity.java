/*
 * Stores the last refresh time for each of the five article categories in a single database row.
 * DBResultDao.getResult loads that row, and the test shows that repeated calls return the same id
 * while only one row exists. A caller changes one field and saves it with DBOperation.update.
 */
package com.fenlevio.sf.entity;

/**
 * 应用设置（数据库中仅一条记录）：各文章分类的最后刷新时间
 */
public class AppSettingEntity {
    private int id;
    /**
     * Each time is a long that stays at its default of 0 until it is first set.
     */
    private long refreshTimeHome;
    private long refreshTimeHardware;
    private long refreshTimeIndustry;
    private long refreshTimeGame;
    private long refreshTimeResource;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getRefreshTimeHome() {
        return refreshTimeHome;
    }

    public void setRefreshTimeHome(long refreshTimeHome) {
        this.refreshTimeHome = refreshTimeHome;
    }

    public long getRefreshTimeHardware() {
        return refreshTimeHardware;
    }

    public void setRefreshTimeHardware(long refreshTimeHardware) {
        this.refreshTimeHardware = refreshTimeHardware;
    }

    public long getRefreshTimeIndustry() {
        return refreshTimeIndustry;
    }

    public void setRefreshTimeIndustry(long refreshTimeIndustry) {
        this.refreshTimeIndustry = refreshTimeIndustry;
    }

    public long getRefreshTimeGame() {
        return refreshTimeGame;
    }

    public void setRefreshTimeGame(long refreshTimeGame) {
        this.refreshTimeGame = refreshTimeGame;
    }

    public long getRefreshTimeResource() {
        return refreshTimeResource;
    }

    public void setRefreshTimeResource(long refreshTimeResource) {
        this.refreshTimeResource = refreshTimeResource;
    }
}
