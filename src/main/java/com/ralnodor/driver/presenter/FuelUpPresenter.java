/*
 * Presenter for fuel-up and refuel records. Every method hands its arguments to the fuel-up
 * repository with an anonymous callback and maps the outcome onto the view. Each method follows
 * the same pattern: show the spinner, then on success hide it and pass the result to a dedicated
 * view method. On failure it hides the spinner and shows the error text. On login timeout it calls
 * reRequest with a string key naming the request. The constructor binds the presenter to the view,
 * and the presenter keeps no state beyond the view and the repository.
 */
package com.ralnodor.driver.presenter;

import android.content.Context;

import com.ralnodor.driver.contract.FuelUpContract;
import com.ralnodor.driver.datasource.FuelUpDatasource;
import com.ralnodor.driver.datasource.bean.CarDriverInfo;
import com.ralnodor.driver.datasource.bean.FuelUpInfo;
import com.ralnodor.driver.datasource.bean.LocationInfo;
import com.ralnodor.driver.datasource.bean.NewFuelUpInfo;
import com.ralnodor.driver.datasource.bean.ServiceInfo;
import com.ralnodor.driver.datasource.respository.FuelUpRespository;

import java.util.List;
import java.util.Map;

/**
 * 加油记录
 */

public class FuelUpPresenter implements FuelUpContract.Presenter {
    private FuelUpContract.View view;
    private FuelUpRespository fuelUpRespository;

    public FuelUpPresenter(FuelUpRespository fuelUpRespository, FuelUpContract.View view) {
        this.fuelUpRespository = fuelUpRespository;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void addFuelUpRecord(FuelUpInfo fuelUpInfo, LocationInfo location) {
        // The record and the location are sent together. Success carries no data, so the view
        // learns only that the add completed.
        view.showRolling(true);
        fuelUpRespository.addFuelUpRecord(fuelUpInfo, location, new FuelUpDatasource.addFuelUpRecordCallback() {
            @Override
            public void addFuelUpRecordSuccess() {
                view.showRolling(false);
                view.addFuelUpRecordSuccess();
            }

            @Override
            public void addFuelUpRecordFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                // addRefuel's timeout path passes this same key.
                view.reRequest("add_fuel_up_record");
            }
        });
    }

    @Override
    public void fetFuelUpDetail(Map<String, Object> params) {
        view.showRolling(true);
        // The lookup is driven by a parameter map, and a single FuelUpInfo on success goes to
        // showDetail.
        fuelUpRespository.fetchFuelUpDetail(params, new FuelUpDatasource.fetchFuelUpDetailCallback() {
            @Override
            public void fetchFuelUpDetailSuccess(FuelUpInfo fuelUpInfo) {
                view.showRolling(false);
                view.showDetail(fuelUpInfo);
            }

            @Override
            public void fetchFuelUpDetailFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("fetch_fuel_up_detail");
            }
        });
    }

    @Override
    public void fetchFuelUpList(int page) {
        view.showRolling(true);
        // The page number is passed through unchanged. Whatever list the repository returns goes
        // straight to showData, and the presenter keeps no paging state of its own.
        fuelUpRespository.fetchFuelUpList(page, new FuelUpDatasource.fetchFuelUpRecordListCallback() {
            @Override
            public void fetchFuelUpRecordListSuccess(List<FuelUpInfo> list) {
                view.showRolling(false);
                view.showData(list);
            }

            @Override
            public void fetchFuelUpRecordListFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("fetch_fuel_up_record");
            }
        });
    }

    @Override
    public void getRefuel(Map<String, Object> params, Context context) {
        view.showRolling(true);
        // Unlike most calls here, this one also passes an Android Context into the repository. Its
        // results are NewFuelUpInfo items, which go to showRefuel.
        fuelUpRespository.getRefuel(params, context,new FuelUpDatasource.getRefuelCallback() {
            @Override
            public void getRefuelSuccess(List<NewFuelUpInfo> list) {
                view.showRolling(false);
                view.showRefuel(list);
            }

            @Override
            public void getRefuelFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                // This reuses the fetch_fuel_up_record key from fetchFuelUpList's timeout path.
                view.reRequest("fetch_fuel_up_record");
            }
        });

    }

    @Override
    public void addRefuel(Map<String, String> params) {
        view.showRolling(true);
        // The parameters here are a String-to-String map, unlike the Object-valued maps used by
        // the other methods.
        fuelUpRespository.addRefuel(params, new FuelUpDatasource.addRefuelCallback() {
            @Override
            public void addRefuelSuccess() {
                view.showRolling(false);
                view.addRefuelSuccess();
            }

            @Override
            public void addRefuelFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("add_fuel_up_record");
            }
        });
    }

    @Override
    public void getService(Map<String, Object> params) {
        view.showRolling(true);
        fuelUpRespository.getService(params, new FuelUpDatasource.getServiceCallback() {
            @Override
            public void getServiceSuccess(List<ServiceInfo> list) {
                view.showRolling(false);
               // The service list is delivered through the view's getService method.
               view.getService(list);
            }

            @Override
            public void getServiceFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg, false);
            }

            @Override
            public void onLoginTimeOut() {
                view.reRequest("get_service");
            }
        });
    }

    @Override
    public void getCar(Map<String, Object> params) {
        view.showRolling(true);
        // This follows the same flow for the car and driver list. Its timeout path reuses the
        // get_service key from getService.
        fuelUpRespository.getCar(params, new FuelUpDatasource.getCarCallback() {
            @Override
            public void getCarSuccess(List<CarDriverInfo> carDriverInfos) {
                view.showRolling(false);
                view.getCar(carDriverInfos);
            }

            @Override
            public void getCarFail(String errorMsg) {
                view.showRolling(false);
                view.showMsg(errorMsg,false);
            }

            @Override
            public void onLoginTimeOut() {
            view.reRequest("get_service");
            }
        });

    }
}
