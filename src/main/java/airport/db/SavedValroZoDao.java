package airport.db;

import com.sysazo.travel.data.entity.saved.SavedValroZo;

import java.util.List;

/**
 * Saved model plans kept in the in-memory database; SavedValroZoDaoImpl runs the SQL.
 */
public interface SavedValroZoDao {
    zl.s_2<List<SavedValroZo>> fetchAll();

    zl.h_2<List<SavedValroZo>> loadAll();

    zl.s_2<Long> countById(String id);

    void insert(SavedValroZo savedValroZo);

    void deleteById(String id);

    void deleteByIds(List<String> ids);

    void deleteAll();
}
