/*
 * Declares a single method, inject, that receives an IxmeVelActivity.
 */
package app.ixmevel.model;

public interface IxmeVelEvent {
    void inject(com.sylatix.smartdata.ixmeVel.view.IxmeVelActivity activity);
}
