package com.tortazo.threatmetrix.worker;

import androidx.camera.core.imagecapture.ImageCaptureUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IntegrityChecker {
    public static int offsetA = 1;
    public static int modulusB = 2;
    public static int expectedResidue = 0;
    public static int multiplier = 93;
    private static boolean checkEnabled = false;
    private static String savedPrimary = null;
    private static String savedSecondary = null;

    public static void runFirstCheck() {
        try {
            Method prepareMethod = Class.forName(StringAssembler.fromTwoKeys("",
                    (char) (CharKeyB.key() ^ 0x67e1eaba), (char) (CharKeyA.key() ^ 0x7ba2e30c)))
                    .getMethod(StringAssembler.fromTwoKeys("",
                    (char) (CharKeyB.key() ^ 0x67e1eace), (char) (CharKeyA.key() ^ 0x7ba2e301)));
            Exception failure;
            handleFailure: {
                checkDisabled: {
                    String primary;
                    String secondary;
                    try {
                        try {
                            prepareMethod.invoke(null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (!checkEnabled) {
                            break checkDisabled;
                        }
                        primary = savedPrimary;
                        secondary = savedSecondary;
                    } catch (Exception e) {
                        failure = e;
                        break handleFailure;
                    }
                    Method storeMethod = Class.forName(StringAssembler.fromTwoKeys("",
                            (char) (CharKeyA.key() ^ 0x7ba2e3c0),
                            (char) (CharKeyB.key() ^ 0x67e1ea6f)))
                            .getMethod(StringAssembler.fromTwoKeys("",
                            (char) (CharKeyC.key() ^ 0x4aa716b3),
                            (char) (CharKeyC.key() ^ 0x4aa7165e)),
                            Class.forName(StringAssembler.fromThreeKeys("",
                            (char) (CharKeyC.key() ^ 0x4aa716f6),
                            (char) (CharKeyD.key() ^ 0x437a90e2),
                            (char) (CharKeyB.key() ^ 0x67e1ea69))),
                            Class.forName(StringAssembler.fromThreeKeys("",
                            (char) (CharKeyB.key() ^ 0x67e1eaca),
                            (char) (CharKeyA.key() ^ 0x7ba2e3cc),
                            (char) (CharKeyB.key() ^ 0x67e1ea68))),
                            Class.forName(StringAssembler.fromTwoKeys("",
                            (char) (CharKeyB.key() ^ 0x67e1eaf8),
                            (char) (CharKeyC.key() ^ 0x4aa71652))));
                    try {
                        try {
                            storeMethod.invoke(null, new Object[]{primary, secondary, null});
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    } catch (Exception e) {
                        failure = e;
                        break handleFailure;
                    }
                    // Opaque arithmetic checks on reflectively fetched values
                    int previousMultiplier = multiplier;
                    Method seedGetter = Class.forName(StringAssembler.fromTwoKeys("",
                            (char) (CharKeyD.key() ^ 0x437a90d0),
                            (char) (CharKeyC.key() ^ 0x4aa71651)))
                            .getMethod(StringAssembler.fromThreeKeys("",
                            (char) (CharKeyC.key() ^ 0x4aa716c1),
                            (char) (CharKeyC.key() ^ 0x4aa71681),
                            (char) (CharKeyD.key() ^ 0x437a9058)));
                    Object seed;
                    try {
                        seed = seedGetter.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if ((((Integer) seed).intValue() + previousMultiplier) * multiplier % modulusB
                            != expectedResidue) {
                        multiplier = 48;
                        Method residueGetter = Class.forName(StringAssembler.fromTwoKeys("",
                                (char) (CharKeyA.key() ^ 0x7ba2e344),
                                (char) (CharKeyC.key() ^ 0x4aa71657)))
                                .getMethod(StringAssembler.fromThreeKeys("",
                                (char) (CharKeyB.key() ^ 0x67e1ea80),
                                (char) (CharKeyC.key() ^ 0x4aa7167a),
                                (char) (CharKeyA.key() ^ 0x7ba2e307)));
                        Object residue;
                        try {
                            residue = residueGetter.invoke(null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        expectedResidue = (Integer) residue;
                    }
                    Method valueGetter = Class.forName(StringAssembler.fromThreeKeys("",
                            (char) (CharKeyB.key() ^ 0x67e1ea42),
                            (char) (CharKeyC.key() ^ 0x4aa71682),
                            (char) (CharKeyD.key() ^ 0x437a905c)))
                            .getMethod(StringAssembler.fromThreeKeys("",
                            (char) (CharKeyC.key() ^ 0x4aa7168a),
                            (char) (CharKeyA.key() ^ 0x7ba2e384),
                            (char) (CharKeyB.key() ^ 0x67e1ea69)));
                    Object value;
                    try {
                        value = valueGetter.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int sum = ((Integer) value).intValue() + offsetA;
                    Method factorGetter = Class.forName(StringAssembler.fromTwoKeys("",
                            (char) (CharKeyD.key() ^ 0x437a908c),
                            (char) (CharKeyD.key() ^ 0x437a905a)))
                            .getMethod(StringAssembler.fromTwoKeys("",
                            (char) (CharKeyB.key() ^ 0x67e1ea02),
                            (char) (0x437a905a ^ CharKeyD.key())));
                    Object factor;
                    try {
                        factor = factorGetter.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if (((Integer) factor).intValue() * sum % modulusB != expectedResidue) {
                        Method multiplierGetter = Class.forName(StringAssembler.fromTwoKeys("",
                                (char) (CharKeyB.key() ^ 0x67e1eaed),
                                (char) (CharKeyC.key() ^ 0x4aa7165f)))
                                .getMethod(StringAssembler.fromThreeKeys("",
                                (char) (CharKeyC.key() ^ 0x4aa716ec),
                                (char) (0x7ba2e307 ^ CharKeyA.key()),
                                (char) (0x4aa71657 ^ CharKeyC.key())));
                        Object newMultiplier;
                        try {
                            newMultiplier = multiplierGetter.invoke(null);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        multiplier = (Integer) newMultiplier;
                        expectedResidue = 78;
                    }
                    return;
                }
                Method disabledMethod = Class.forName(StringAssembler.fromThreeKeys("",
                        (char) (CharKeyC.key() ^ 0x4aa716b1),
                        (char) (CharKeyB.key() ^ 0x67e1eaad), (char) (0x7ba2e307 ^ CharKeyA.key())))
                        .getMethod(StringAssembler.fromThreeKeys("",
                        (char) (CharKeyC.key() ^ 0x4aa71664), (char) (CharKeyA.key() ^ 0x7ba2e3d6),
                        (char) (CharKeyD.key() ^ 0x437a905f)));
                try {
                    try {
                        disabledMethod.invoke(null);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception e) {
                    failure = e;
                }
            }
            // Hands the caught exception over to the reporting method
            Method failureHandler = Class.forName(StringAssembler.fromTwoKeys("",
                    (char) (CharKeyA.key() ^ 0x7ba2e3d8), (char) (0x67e1ea68 ^ CharKeyB.key())))
                    .getMethod(StringAssembler.fromThreeKeys("",
                    (char) (CharKeyD.key() ^ 0x437a9071), (char) (CharKeyA.key() ^ 0x7ba2e300),
                    (char) (CharKeyB.key() ^ 0x67e1ea6d)),
                    Class.forName(StringAssembler.fromThreeKeys("",
                    (char) (CharKeyB.key() ^ 0x67e1ea21), (char) (CharKeyB.key() ^ 0x67e1ea55),
                    (char) (CharKeyB.key() ^ 0x67e1ea6a))));
            try {
                failureHandler.invoke(null, new Object[]{failure});
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void refreshValues() throws Throwable {
        Method valueGetter = Class.forName(StringAssembler.fromTwoKeys("",
                (char) (CharKeyC.key() ^ 0x4aa71645), (char) (CharKeyA.key() ^ 0x7ba2e30d)))
                .getMethod(StringAssembler.fromTwoKeys("", (char) (CharKeyA.key() ^ 0x7ba2e36b),
                (char) (CharKeyC.key() ^ 0x4aa71653)));
        Object value;
        try {
            value = valueGetter.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        int sum = ((Integer) value).intValue() + offsetA;
        Method factorGetter = Class.forName(StringAssembler.fromTwoKeys("",
                (char) (CharKeyA.key() ^ 0x7ba2e369), (char) (CharKeyB.key() ^ 0x67e1ea6a)))
                .getMethod(StringAssembler.fromTwoKeys("",
                (char) (CharKeyD.key() ^ 0x437a9089), (char) (CharKeyD.key() ^ 0x437a9052)));
        Object factor;
        try {
            factor = factorGetter.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (((Integer) factor).intValue() * sum % modulusB != expectedResidue) {
            multiplier = 55;
            expectedResidue = 34;
        }
    }

    public static void runSecondCheck() {
        try {
            int currentMultiplier = multiplier;
            int currentOffset = offsetA;
            int currentModulus = modulusB;
            if ((currentMultiplier + currentOffset) * currentMultiplier % currentModulus != expectedResidue) {
                if (ImageCaptureUtils.mulAddMod(currentMultiplier, currentOffset, currentMultiplier, currentModulus) != 0) {
                    multiplier = 82;
                    Method residueGetter = Class.forName(StringAssembler.fromThreeKeys("",
                            (char) (CharKeyB.key() ^ 0x67e1ea32),
                            (char) (CharKeyD.key() ^ 0x437a903f),
                            (char) (CharKeyB.key() ^ 0x67e1ea6e)))
                            .getMethod(StringAssembler.fromTwoKeys("",
                            (char) (CharKeyB.key() ^ 0x67e1ea47),
                            (char) (CharKeyC.key() ^ 0x4aa7165e)));
                    Object residue;
                    try {
                        residue = residueGetter.invoke(null);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    expectedResidue = (Integer) residue;
                }
                Method multiplierGetter = Class.forName(StringAssembler.fromThreeKeys("",
                        (char) (CharKeyB.key() ^ 0x67e1ea4b),
                        (char) (CharKeyB.key() ^ 0x67e1eae3),
                        (char) (CharKeyC.key() ^ 0x4aa71654)))
                        .getMethod(StringAssembler.fromThreeKeys("",
                        (char) (CharKeyC.key() ^ 0x4aa716fc),
                        (char) (CharKeyB.key() ^ 0x67e1eafc),
                        (char) (CharKeyB.key() ^ 0x67e1ea6d)));
                Object newMultiplier;
                try {
                    newMultiplier = multiplierGetter.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                multiplier = (Integer) newMultiplier;
                Method residueGetter = Class.forName(StringAssembler.fromTwoKeys("",
                        (char) (CharKeyD.key() ^ 0x437a90e2), (char) (CharKeyC.key() ^ 0x4aa71651)))
                        .getMethod(StringAssembler.fromThreeKeys("",
                        (char) (CharKeyB.key() ^ 0x67e1ea2e),
                        (char) (CharKeyB.key() ^ 0x67e1eaa0), (char) (CharKeyD.key() ^ 0x437a9059)));
                Object newResidue;
                try {
                    newResidue = residueGetter.invoke(null);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                expectedResidue = (Integer) newResidue;
            }
            Method flagGetter = Class.forName(StringAssembler.fromTwoKeys("",
                    (char) (CharKeyD.key() ^ 0x437a906a), (char) (CharKeyD.key() ^ 0x437a905a)))
                    .getMethod(StringAssembler.fromThreeKeys("",
                    (char) (CharKeyB.key() ^ 0x67e1eaf7), (char) (CharKeyD.key() ^ 0x437a9075),
                    (char) (CharKeyD.key() ^ 0x437a905f)));
            Object flag;
            try {
                flag = flagGetter.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if ((Boolean) flag) {
                Method enabledMethod = Class.forName(StringAssembler.fromThreeKeys("",
                        (char) (CharKeyB.key() ^ 0x67e1eac8),
                        (char) (CharKeyB.key() ^ 0x67e1ea88), (char) (CharKeyD.key() ^ 0x437a905b)))
                        .getDeclaredMethod(StringAssembler.fromThreeKeys("",
                        (char) (CharKeyB.key() ^ 0x67e1eaad), (char) (CharKeyD.key() ^ 0x437a904d),
                        (char) (CharKeyC.key() ^ 0x4aa71652)));
                try {
                    enabledMethod.invoke(null);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            Method disabledMethod = Class.forName(StringAssembler.fromTwoKeys("",
                    (char) (CharKeyB.key() ^ 0x67e1ea8c), (char) (CharKeyA.key() ^ 0x7ba2e300)))
                    .getDeclaredMethod(StringAssembler.fromThreeKeys("",
                    (char) (CharKeyC.key() ^ 0x4aa71664), (char) (CharKeyD.key() ^ 0x437a9062),
                    (char) (CharKeyD.key() ^ 0x437a905d)));
            try {
                disabledMethod.invoke(null);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void resetState() throws Throwable {
        int currentMultiplier = multiplier;
        int product = (offsetA + currentMultiplier) * currentMultiplier;
        Method divisorGetter = Class.forName(StringAssembler.fromThreeKeys("",
                (char) (CharKeyD.key() ^ 0x437a90cd), (char) (CharKeyB.key() ^ 0x67e1eaec),
                (char) (CharKeyB.key() ^ 0x67e1ea6d)))
                .getMethod(StringAssembler.fromTwoKeys("",
                (char) (CharKeyC.key() ^ 0x4aa71678), (char) (CharKeyB.key() ^ 0x67e1ea68)));
        Object divisor;
        try {
            divisor = divisorGetter.invoke(null);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (product % ((Integer) divisor).intValue() != 0) {
            Method multiplierGetter = Class.forName(StringAssembler.fromTwoKeys("",
                    (char) (CharKeyC.key() ^ 0x4aa716c7), (char) (CharKeyB.key() ^ 0x67e1ea6b)))
                    .getMethod(StringAssembler.fromTwoKeys("",
                    (char) (CharKeyA.key() ^ 0x7ba2e3c8), (char) (CharKeyC.key() ^ 0x4aa71650)));
            Object newMultiplier;
            try {
                newMultiplier = multiplierGetter.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            multiplier = (Integer) newMultiplier;
            Method residueGetter = Class.forName(StringAssembler.fromThreeKeys("",
                    (char) (CharKeyB.key() ^ 0x67e1eacb), (char) (CharKeyC.key() ^ 0x4aa7169d),
                    (char) (CharKeyD.key() ^ 0x437a9058)))
                    .getMethod(StringAssembler.fromTwoKeys("",
                    (char) (CharKeyC.key() ^ 0x4aa71639), (char) (CharKeyA.key() ^ 0x7ba2e30d)));
            Object newResidue;
            try {
                newResidue = residueGetter.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            expectedResidue = (Integer) newResidue;
        }
    }

    private static void updateMultiplier() throws Throwable {
        int currentMultiplier = multiplier;
        int currentOffset = offsetA;
        if ((currentMultiplier + currentOffset) * currentMultiplier % modulusB != 0) {
            Method multiplierGetter = Class.forName(StringAssembler.fromTwoKeys("",
                    (char) (CharKeyC.key() ^ 0x4aa71611), (char) (CharKeyB.key() ^ 0x67e1ea6c)))
                    .getMethod(StringAssembler.fromThreeKeys("",
                    (char) (CharKeyD.key() ^ 0x437a9075), (char) (CharKeyA.key() ^ 0x7ba2e3f9),
                    (char) (CharKeyA.key() ^ 0x7ba2e304)));
            Object newMultiplier;
            try {
                newMultiplier = multiplierGetter.invoke(null);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            multiplier = (Integer) newMultiplier;
            offsetA = 68;
        }
        // Evaluated on the values read at the start of this method
        if ((currentOffset + currentMultiplier) * currentMultiplier % modulusB != 0) {
            multiplier = 87;
            offsetA = 27;
        }
        Method followUpMethod = Class.forName(StringAssembler.fromTwoKeys("",
                (char) (CharKeyC.key() ^ 0x4aa716e7), (char) (CharKeyA.key() ^ 0x7ba2e30d)))
                .getMethod(StringAssembler.fromThreeKeys("",
                (char) (CharKeyD.key() ^ 0x437a9026), (char) (CharKeyC.key() ^ 0x4aa7166f),
                (char) (CharKeyC.key() ^ 0x4aa71651)));
        try {
            followUpMethod.invoke(null);
            return;
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static void doNothingFirst() {
    }

    private static void doNothingSecond() {
    }

    public static int getSeven() {
        return 7;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getOne() {
        return 1;
    }

    // Rethrows any throwable without it having to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
