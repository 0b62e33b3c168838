package com.pelrovia;

/**
 * The input screen MemberDiscLedgerReport's Back returns to. Nothing in the program opens either
 * screen (README, "Not in the build yet"), so it holds nothing more.
 */
public class MemberDiscLedgerReportInput extends BaseActivity {
}
