/*
 * Robolectric tests for the DBOperation database helper using ArticleBean and AppSettingEntity.
 * They cover saving, finding by a where clause, updating, deleting by id, by clause or all rows,
 * and DBResultDao keeping a single stored settings row.
 */
package com.bm.lib.common.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bm.lib.common.util.db.dao.DBResultDao;
import com.fenlevio.sf.bean.ArticleBean;
import com.fenlevio.sf.entity.AppSettingEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBOperationTest {

    /**
     * Saves straight away, so the returned bean already carries its database id.
     */
    private static ArticleBean article(int catid, String title) {
        ArticleBean bean = new ArticleBean();
        bean.setCatid(catid);
        bean.setTitle(title);
        DBOperation.save(bean);
        return bean;
    }

    @Test
    public void savesFindsUpdatesAndDeletes() {
        ArticleBean first = article(1, "a");
        ArticleBean second = article(1, "b");
        article(2, "c");
        // Ids are assigned on save and increase, which lets later update and delete calls target
        // each row by id.
        assertTrue(second.getId() > first.getId());

        first.setTitle("a2");
        DBOperation.update(first);
        // The where clause is raw SQL text. Here the first result is the updated row a2, with the
        // same id as before.
        List<ArticleBean> found = DBOperation.findAllByWhere(ArticleBean.class, "catid=1");
        assertEquals(2, found.size());
        assertEquals("a2", found.get(0).getTitle());
        assertEquals(first.getId(), found.get(0).getId());

        DBOperation.deleteById(ArticleBean.class, second.getId());
        assertEquals(1, DBOperation.findAllByWhere(ArticleBean.class, "catid=1").size());
        DBOperation.deleteByWhere(ArticleBean.class, "catid=1");
        // After the catid 1 rows are removed, only the catid 2 article c remains.
        assertEquals("c", DBOperation.findAll(ArticleBean.class).get(0).getTitle());
        DBOperation.deleteAll(ArticleBean.class);
        assertEquals(0, DBOperation.findAll(ArticleBean.class).size());
    }

    @Test
    public void resultDaoKeepsOneStoredRow() {
        // getResult returns a stored settings row even on a fresh database. After update, a second
        // call sees the new value, and the table still holds only one row.
        AppSettingEntity setting = DBResultDao.getResult(AppSettingEntity.class);
        setting.setRefreshTimeGame(42);
        DBOperation.update(setting);
        AppSettingEntity again = DBResultDao.getResult(AppSettingEntity.class);
        assertEquals(setting.getId(), again.getId());
        assertEquals(42, again.getRefreshTimeGame());
        assertEquals(1, DBOperation.findAll(AppSettingEntity.class).size());
    }
}
