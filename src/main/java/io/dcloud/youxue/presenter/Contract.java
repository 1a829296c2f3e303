/*
 * Marker interfaces that group the presenter and view bases under one contract.
 */
package io.dcloud.youxue.presenter;

public interface Contract {

    interface BasePresenter extends IPresenter {

    }

    interface BaseView extends IView {

    }
}
