/*
 * Reuses the common users panel unchanged except for its edit dialog controller, which it replaces
 * with the example's own.
 */
package example;

import com.valtarex.avworks.nmm.common.AmpController;
import com.valtarex.avworks.nmm.common.EditUserDialogController;
import com.valtarex.avworks.nmm.common.UsersPanelController;
import com.valtarex.lib.exceptions.ExceptionConstructorFailed;

/**
 * The example's users panel: UsersPanelController with the example's add/modify user dialog.
 */
public class ExampleUsersPanelController extends UsersPanelController
{
    public ExampleUsersPanelController(AmpController controller) throws Exception
    {
        super(controller);
    }

    /**
     * Returns a new controller bound to this panel on each call.
     */
    protected EditUserDialogController createEditUserDialogController() throws ExceptionConstructorFailed
    {
        return new ExampleEditUserDialogController(this);
    }
}
