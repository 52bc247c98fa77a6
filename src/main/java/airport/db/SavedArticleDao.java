package airport.db;

import com.sysazo.travel.data.entity.saved.SavedArticle;

import java.util.List;

/**
 * Ids of the saved articles kept in the in-memory database; SavedArticleDaoImpl runs the SQL.
 */
public interface SavedArticleDao {
    zl.s_2<Integer> countById(String id);

    void insertArticle(SavedArticle article);

    void insertArticles(List<SavedArticle> articles);

    void deleteArticle(String id);

    void deleteArticlesByIds(List<String> ids);

    void deleteAll();
}
