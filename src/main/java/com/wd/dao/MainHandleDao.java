/*
 * Type that LocalHandleDaoImpl implements; it declares no members.
 */
package com.wd.dao;

public interface MainHandleDao
{
}
