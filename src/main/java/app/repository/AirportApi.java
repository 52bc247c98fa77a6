package app.repository;

import androidx.lifecycle.LiveData;

import com.sysazo.travel.constants.ArrivalDepartureType;
import com.sysazo.travel.data.entity.flight.Airport;

import app.headers.Resource;

import zl.s_2;

/**
 * 空港に関連するデータ操作を定義するインターフェース。
 */
public interface AirportApi {
    /**
     * 指定された空港IDに対応する空港の詳細情報を取得します。
     * @param airportId 空港のID。
     * @return 空港の詳細情報を含むSingle。
     */
    s_2<Airport> fetchAirport(String airportId);

    /**
     * 指定されたエリアコードと空港の種類（到着/出発）に基づいて、空港を取得します。
     * @param areaCode エリアコード。
     * @param arriveOrDepart 到着か出発か。
     * @return 空港の状態を含むLiveData。
     */
    LiveData<Resource<Airport>> observeAirports(String areaCode, ArrivalDepartureType arriveOrDepart);

    /**
     * 空港の詳細情報を取得します。
     * @param areaCode エリアコード。
     * @return 空港を含むSingle。
     */
    s_2<Airport> fetchAirportDetail(String areaCode);
}
