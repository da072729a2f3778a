package com.valtarex.avworks.nmm.common.authentication.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ListSelectionPanel extends JPanel
{

    protected ArrayList radioButtons = new ArrayList();

    protected ArrayList checkBoxes = new ArrayList();

    public static boolean optionFlag;

    public void setAuthMethods(List methodList, boolean useRadio)
    {
        boolean flag = optionFlag;

        GridBagConstraints buttonLayout = new GridBagConstraints();
        buttonLayout.gridwidth = GridBagConstraints.REMAINDER;
        buttonLayout.anchor = GridBagConstraints.WEST;
        buttonLayout.insets = new Insets(2, 5, 2, 30);

        this.setLayout(new GridBagLayout());

        Iterator iter = methodList.iterator();
        while (iter.hasNext())
        {
            String methodKey = (String) iter.next();

            if (useRadio == true)
            {
                JRadioButton button = new JRadioButton();
                button.setText(methodKey);
                radioButtons.add(button);
                this.add(button, buttonLayout);

                if (!flag)
                    continue;
            }

            JCheckBox check = new JCheckBox();
            check.setText(methodKey);
            checkBoxes.add(check);
            this.add(check, buttonLayout);

            if (flag)
                break;

        }

    }

    public List getAuthMethodRadioButtons()
    {
        return Collections.unmodifiableList(radioButtons);
    }

    public List getAuthMethodCheckBoxes()
    {
        return Collections.unmodifiableList(checkBoxes);
    }

}
