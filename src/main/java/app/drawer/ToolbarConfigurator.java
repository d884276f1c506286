/*
 * Callback through which an implementer sets up a given toolbar.
 */
package app.drawer;

import androidx.appcompat.widget.Toolbar;

public interface ToolbarConfigurator {

  void configureToolbar(Toolbar toolbar);
}
