/*
 * View callback pair: onScuess gets a typed result, onFaile gets message text.
 */
package io.dcloud.youxue.presenter;

public interface IView<T> {

    void onScuess(T response);
    void onFaile(String msg);

}
